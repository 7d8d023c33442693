/*
 * Handles the outcome of an AdView load. On success it wraps the view with manager.createAd, keeps
 * it in the shared holder box and passes it to the pending AdLoadRequest with the unit id and
 * size. On failure it forwards the error with the unit id. In both cases the request box is
 * emptied, so a repeated result reaches no request.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.AdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class LoadedAdCallback(
    private val manager: AdLoaderCore,
    private val holderRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adType: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val adUnitId: String,
    private val adSize: IKAdSizeDto
) : AdLoadCallback3<Any> {

    override fun onLoaded(result: Any) {
        // The cast throws ClassCastException if the result is not an AdView.
        val adView = result as AdView
        manager.logMessage("loadCoreAd onAdLoaded")
        // Tạo ad holder
        holderRef.element = manager.createAd(adType, adView, adUnit)

        // Callback
        callbackRef.element?.onLoaded(manager, scope, holderRef.element, adUnitId, adSize)
        callbackRef.element = null
    }

    override fun onFailed(error: IKAdError) {
        manager.logMessage("loadCoreAd onAdFailedToLoad, $error")
        callbackRef.element?.apply {
            onLoadFailed(manager, error, adUnitId)
        }
        callbackRef.element = null
    }

}
