/*
 * Handles the result of one core banner load for a single slot. On success it wraps the view
 * through the loader, stores the wrapper in adRef and then tells any pending ShowAdCallback. On
 * failure it logs and tells the callback. Both paths clear callbackRef once they finish.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback3
import com.dortalor.sdk.ik_sdk.loader.ShowAdCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// adRef and callbackRef are shared with the caller, which reads their updated elements
internal class CoreAdLoadCallback(
    private val loader: AdManagerBannerLoaderBase,
    private val adRef: Ref.ObjectRef<Any?>,
    private val slotIndex: Int,
    private val adUnit: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val placement: String,
    private val adSize: IKAdSizeDto,
) : AdLoadCallback3<Any> {

    override fun onAdLoaded(result: Any) {
        // The result must be an AdManagerAdView, and any other type throws ClassCastException
        // here.
        val adView = result as AdManagerAdView
        loader.log("loadCoreAd onAdLoaded")
        val loadedAd = loader.createAd(slotIndex, adView, adUnit)
        // The ad is stored before the callback runs, so code that reads adRef during onLoaded
        // already sees it.
        adRef.element = loadedAd
        (callbackRef.element as ShowAdCallback?)?.onLoaded(
            loader,
            scope,
            loadedAd as IKSdkBaseLoadedAd,
            placement,
            adSize
        )
        // The callback is cleared so that a later result on this instance does not reach it again.
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        loader.log("loadCoreAd onAdFailedToLoad, $error")
        (callbackRef.element as ShowAdCallback?)?.onLoadFailed(loader, error, placement)
        // The callback is cleared after a failure too, so one pending callback gets only one
        // outcome.
        callbackRef.element = null
    }

}
