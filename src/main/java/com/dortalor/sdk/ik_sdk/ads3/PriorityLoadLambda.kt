/*
 * Loads a widget ad by picking the highest-ranked priority entry for the widget's ad size, mapping
 * that entry's network to an adapter held by AdManager, and launching the adapter along with a
 * one-second job. If there is no entry or the network is unknown, loading goes to
 * AdManager.fallbackLoad instead. The call then suspends until that job ends and notifies the
 * screen with an empty listener.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.widget.WidgetAdEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PriorityLoadLambda(
    private val dto: IKSdkProdWidgetDetailDto,
    private val cacheable: Boolean,
    private val adSizeListener: WidgetAdEventHandler,
    private val screen: String,
    private val flag: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val size = dto.adSize
        val priorities = AdManager.fetchPriorityList(size, cacheable)
        // showPriority is compared first and adPriority breaks ties. For example, (2,1) beats
        // (1,9), and (2,5) beats (2,3). An empty list gives null.
        val top = priorities.maxWithOrNull(
            compareBy<SDKAdPriorityDto>(
                { it.showPriority },
                { it.adPriority }
            )
        )

        if (top == null) {
            AdManager.fallbackLoad(cacheable, adSizeListener, screen, flag, dto)
            return
        }

        val adapter = when (top.adNetwork) {
            AdNetwork.AD_MOB.value -> AdManager.adMobSizer.value
            AdNetwork.AD_MANAGER.value -> AdManager.adManagerProvider.value
            AdNetwork.AD_MAX.value -> AdManager.maxAdapter.value
            AdNetwork.AD_FAIR_BID.value -> AdManager.fairBidRequester.value
            else -> null
        }

        if (adapter == null) {
            AdManager.fallbackLoad(cacheable, adSizeListener, screen, flag, dto)
            return
        }

        // The job only waits one second. join returns after that delay, or sooner if the job is
        // cancelled.
        val timeoutJob = scope.launch {
            delay(1000L)
        }

        AdManager.launchAdapter(adapter, screen, adSizeListener, dto, timeoutJob)
        timeoutJob.join()
        AdManager.notifyScreen(screen, NoOpAdLoadListener2())
    }
}
