package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Selects the highest-priority ad from the priority list and shows it;
 * falls back to [AdManager.loadFallback] when the list is empty or no adapter matches
 * the network. Waits for the [DelayTask] job before reporting the result.
 */
internal class SelectBestAdCoroutine(
    private val forceLoad: Boolean,
    private val listener: WidgetAdShowCallback2,
    private val screenId: String,
    private val showOnLoad: Boolean,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
) {
    suspend fun CoroutineScope.selectBestAd() {
        // Selection runs over this list only; an empty list goes straight to the fallback.
        val loadAdList = AdManager.instance.loadPriorityList(forceLoad)

        // Compares showPriority first and uses adPriority only to break ties. For example, (2,1)
        // beats (1,9). With equal pairs, maxWithOrNull keeps the first one.
        val selectedSDKAd = loadAdList.maxWithOrNull(
            compareBy(SDKAdPriorityDto::showPriority, SDKAdPriorityDto::adPriority)
        )

        if (selectedSDKAd == null) {
            AdManager.instance.loadFallback(forceLoad, listener, screenId, showOnLoad, widgetDetail)
            return
        }

        val adapter =
            when (selectedSDKAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    AdManager.adLoaderCore
                }

                AdNetwork.AD_MANAGER.value -> {
                    AdManager.adManagerLoader2
                }

                AdNetwork.AD_MAX.value -> {
                    AdManager.maxAdapter.value
                }

                AdNetwork.AD_FAIR_BID.value -> {
                    AdManager.adShowHandler
                }

                else -> {
                    null
                }
            }
        // An unknown network string falls back instead of trying the next-best entry.
        if (adapter == null) {
            AdManager.instance.loadFallback(
                forceLoad,
                listener,
                screenId,
                showOnLoad,
                widgetDetail
            ) // No adapter for this network
            return
        }
        // The delay job is handed to showAd so the show callback can cancel it when the ad is
        // ready or fails.
        val timeDelayed = launch { delayTask() }

        AdManager.instance.showAd(
            adapter,
            screenId,
            listener,
            widgetDetail,
            timeDelayed
        ) // Uses the adapter matched to selectedSDKAd
        // Reporting waits until the delay job finishes or is cancelled.
        timeDelayed.join() // Waits for the delay job

        AdManager.instance.reportResult(screenId, EmptyAdListener())

    }
}
