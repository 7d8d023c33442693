/*
 * Loads one display ad for a screen and hands it to a DisplayAdViewLoadListenerAdapter as an
 * IkmDisplayWidgetAdView. After checking premium status and the init data held by AdLoadRequester,
 * it takes the best already-loaded ad, or starts a background preload and suspends on a deferred
 * until the load listener completes it. The chosen ad is removed from its network's cache before
 * being wrapped.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.adsupport.DisplayAdViewLoadListenerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class BannerAdManager(
    private val adapter: DisplayAdViewLoadListenerAdapter,
    private val screen: String
) {

    suspend fun load() {
        if (!PremiumChecker.isPremium()) {
            Logger2.logDebug("IKNativeController_") { "loadDisplayAd onAdLoadFail_ ${IKSdkErrorCode.USER_PREMIUM}" }
            adapter.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        AdLoadRequester.ensureReady()
        val dataInit = AdLoadRequester.dto

        if (dataInit == null || dataInit.adapters.isNullOrEmpty()) {
            Logger2.logDebug("IKNativeController_") { "loadDisplayAd onAdLoadFail_ ${IKSdkErrorCode.NO_DATA_TO_LOAD_AD}" }
            adapter.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        // Highest showPriority wins and adPriority breaks ties: (show 2, ad 1) beats (show 1, ad
        // 9), and (show 2, ad 3) beats (show 2, ad 1); null when nothing is loaded.
        val loadedAd = AdLoadRequester.getLoadedAds().maxWithOrNull(compareBy({ it.showPriority }, { it.adPriority }))

        val deferred = CompletableDeferred<Boolean>()

        if (loadedAd != null) {
            showLoadedAd(adapter, loadedAd)
        } else {
            // Nothing cached yet: load in the background and wait for the result
            val loadListener = NativeAdLoadListener(deferred, adapter)
            // The new SupervisorJob becomes this coroutine's parent, so a failing preload does not
            // cancel the requester scope's own job.
            AdLoadRequester.scope.launch(SupervisorJob()) {
                AdLoadRequester.preloadAd(screen, loadListener)
            }

            // If the deferred completes with false, this method calls nothing further on the
            // adapter.
            val isLoaded = deferred.await()
            if (isLoaded) {
                // Loaded ads are read again because the preload may have added one; if none is
                // left, the load fails with NO_AD_FROM_SERVER.
                val loadedAd2 = AdLoadRequester.getLoadedAds().maxWithOrNull(
                    compareBy({ it.showPriority }, { it.adPriority })
                )
                if (loadedAd2 != null) {
                    showLoadedAd(adapter, loadedAd2)
                } else {
                    adapter.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                }
            }
        }
    }

    private suspend fun showLoadedAd(
        listener: DisplayAdViewLoadListenerAdapter,
        ad: IKSdkBaseLoadedAd
    ) {
        // Removing the ad from its network's cache keeps it from being picked twice; ads of other
        // networks stay cached.
        when (ad.adNetwork) {
            AdNetwork.AD_MOB.value -> {
                AdLoadRequester.adMobLazy.value.removeAd(ad)
            }

            AdNetwork.AD_MANAGER.value -> {
                AdLoadRequester.adManagerLazy.value.removeAd(ad)
            }

            AdNetwork.AD_MAX.value -> {
                AdLoadRequester.maxLazy.value?.removeAd(ad)
            }
        }

        listener.onAdLoaded(
            IkmDisplayWidgetAdView(
                ad,
                SDKAdPriorityDto(
                    ad.adNetwork,
                    ad.adPriority,
                    ad.showPriority
                ),
                "native"
            )
        )
    }
}
