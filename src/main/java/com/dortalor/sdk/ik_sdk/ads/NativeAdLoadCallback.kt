/*
 * Handles the outcome of a NativeAd load. On success it wraps the ad into the shared result box
 * and reports it to the pending request with the placement and a null size. It then saves the ad
 * in LoadedAdHolder under the unit's label. On failure it forwards the error with the placement.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.adflow.LoadedAdHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class NativeAdLoadCallback(
    private val resultRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val loader: AdMobAdNetwork,
    private val adType: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val placement: String
) : AdLoadCallback3<Any> {

    override fun onLoaded(result: Any) {
        val nativeAd = result as NativeAd
        resultRef.element = loader.createAd(adType, nativeAd, adUnit)
        callbackRef.element?.onLoaded(
            loader,
            scope,
            resultRef.element,
            placement,
            null
        )
        // The request is cleared before saving. The ad is still saved even when no request was
        // pending, because saving does not depend on callbackRef.
        callbackRef.element = null
        LoadedAdHolder.saveLoadedAd(resultRef.element, adUnit.label)
    }

    override fun onFailed(error: IKAdError) {
        callbackRef.element?.onLoadFailed(
            loader,
            error,
            placement
        )
        callbackRef.element = null
    }

}
