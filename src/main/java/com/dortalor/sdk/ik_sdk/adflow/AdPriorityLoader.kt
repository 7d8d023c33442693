/*
 * Picks the highest-ranked available ad from IKNativeFullScreenController and shows it through the
 * adapter for its network. When there is no ad or no matching adapter, it falls back to
 * loadAndShowAdIfAllowed instead. After handing an ad to loadAndShowAdNetwork, it waits on a
 * one-second job and then starts a screen-ad load for the same screen whose result is ignored.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdPriorityLoader(
    private val showAds: Boolean,
    private val adListener: AdEventListener3,
    private val screenName: String,
    private val retry: Boolean,
    private val itemAds: IKSdkProdWidgetDetailDto,
) {

    /**
     * Declared on CoroutineScope so the launch below runs in the caller's scope. The function
     * suspends until holdJob ends, so it returns only after the follow-up loadScreenAd call has
     * been made.
     */
    suspend fun CoroutineScope.load() {
        val controller = IKNativeFullScreenController.instance
        val dtos = controller.getAdPriorityList(showAds)
        // Highest showPriority wins and adPriority breaks ties: (show 2, ad 1) beats (show 1, ad
        // 5), and (2, 3) beats (2, 1). An empty list gives null.
        val bestAds = dtos.maxWithOrNull(
            compareBy<SDKAdPriorityDto> { it.showPriority }
                .thenBy { it.adPriority },
        )
        // With no available ad, showing falls back to loadAndShowAdIfAllowed, which decides whether
        // and how to load.
        if (bestAds == null) {
            controller.loadAndShowAdIfAllowed(
                canShowAd = showAds,
                adsListener = adListener,
                adScreenId = screenName,
                showCollapseAdAfterLoadFail = retry,
                itemAds = itemAds,
            )
            return
        }

        // Matches the network string against each AdNetwork value; any other network yields null
        // and leads to the same fallback as having no ad.
        val adapter = when (bestAds.adNetwork) {
            AdNetwork.AD_MOB.value -> controller.getAdmobAdapter()
            AdNetwork.AD_MAX.value -> controller.getMaxAdapter()
            AdNetwork.AD_MANAGER.value -> controller.getAdManagerAdapter()
            else -> null
        }

        if (adapter == null) {
            controller.loadAndShowAdIfAllowed(
                canShowAd = showAds,
                adsListener = adListener,
                adScreenId = screenName,
                showCollapseAdAfterLoadFail = retry,
                itemAds = itemAds,
            )
            return
        }

        // Waits at least one second before loading the next ad for the screen
        val holdJob = launch { delay(1_000L) }
        controller.loadAndShowAdNetwork(
            ikCustomAdController = adapter,
            adScreenId = screenName,
            adsListener = adListener,
            itemAds = itemAds,
            collapseAdJob = holdJob,
        )
        // join returns once holdJob completes; the same job is handed to loadAndShowAdNetwork as
        // collapseAdJob.
        holdJob.join()
        controller.loadScreenAd(screenName, EmptyAdLoadListener())
    }
}
