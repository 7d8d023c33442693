package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Picks the loaded network with the highest show/ad priority and shows its ad,
 * falling back to [IKNativeFullScreenController.loadAndShowAdIfAllowed] when none can be used.
 */
internal class BestAdShowCoroutine(
    private val fromCache: Boolean,
    private val listener: AdEventListener3,
    private val placement: String,
    private val reloadOnFail: Boolean,
    private val detail: IKSdkProdWidgetDetailDto
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Priority is compared on showPriority first; adPriority only breaks ties, and on a full
        // tie maxWithOrNull keeps the first maximum in list order.
        val best = IKNativeFullScreenController.getAdPriorityList(fromCache)
            .maxWithOrNull(compareBy({ it.showPriority }, { it.adPriority }))
        // An empty list of loaded networks falls back to the generic show path instead of failing.
        if (best == null) {
            IKNativeFullScreenController.loadAndShowAdIfAllowed(fromCache, listener, placement, reloadOnFail, detail)
            return
        }
        // Only AdMob, Ad Manager and MAX have adapters here; any other network name also takes the
        // fallback.
        val adapter = when (best.adNetwork) {
            AdNetwork.AD_MOB.value -> IKNativeFullScreenController.getAdmobAdapter()
            AdNetwork.AD_MANAGER.value -> IKNativeFullScreenController.getAdManagerAdapter()
            AdNetwork.AD_MAX.value -> IKNativeFullScreenController.getMaxAdapter()
            else -> null
        }
        if (adapter == null) {
            IKNativeFullScreenController.loadAndShowAdIfAllowed(fromCache, listener, placement, reloadOnFail, detail)
            return
        }
        // The 500 ms job is handed to loadAndShowAdNetwork and joined, so loadScreenAd runs no sooner
        // than 500 ms after showing starts.
        val job = scope.launch {
            delay(500)
        }
        IKNativeFullScreenController.loadAndShowAdNetwork(adapter, placement, listener, detail, job)
        job.join()
        IKNativeFullScreenController.loadScreenAd(placement, EmptyLoadListener())
    }
}
