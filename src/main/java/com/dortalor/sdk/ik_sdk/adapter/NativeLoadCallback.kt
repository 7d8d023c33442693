/*
 * Receives the adapter's load result, builds the SDK's loaded-ad object through
 * owner.createLoadedAd, and passes success or failure on to the pending AdLoadRequest. On success
 * the loaded ad is also saved in LoadedAdHolder under the ad unit's label. The request reference
 * is nulled after each outcome, so later events reach no request.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.adflow.LoadedAdHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class NativeLoadCallback(
    private val resultRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val owner: AdLoader2,
    private val position: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val placementId: String
) : AdLoadCallback3<Any> {
    override fun onAdLoaded(ad: Any) {
        // The cast expects the adapter to deliver an IkObjectNativeMax; any other type throws
        // ClassCastException before the request is notified.
        resultRef.element = owner.createLoadedAd(position, ad as IkObjectNativeMax, adUnit)
        callbackRef.element?.onLoaded(
            owner,
            scope,
            resultRef.element,
            placementId,
            null
        )
        callbackRef.element = null
        LoadedAdHolder.saveLoadedAd(resultRef.element, adUnit.label)
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onLoadFailed(
            owner,
            error,
            placementId
        )
        callbackRef.element = null
    }
}
