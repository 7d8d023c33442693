package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/**
 * Callback cho tung adUnit trong priority loading
 * - Dem so adUnit da hoan thanh
 * - Neu mot ad dung truoc adUnit nay trong danh sach da loaded -> onAdLoaded
 * - Khi tat ca xong: neu co it nhat 1 loaded -> onAdLoaded, neu khong -> onAdLoadFail
 */
internal class PriorityAdLoadCallback(
    private val finishedCount: AtomicInteger,
    private val expectedCount: Int,
    private val adManager: AdEventTracker,
    private val listener: AdLoadListener,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : AdLoadCallback {

    /**
     * The networks report under the interface's first names; they reach the two results below. A
     * load with no ad object is counted too, with nothing to keep.
     */
    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) { if (ad != null) onAdNetworkLoaded(adNetwork, ad) else countLoaded() }

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) = onAdNetworkFail(adNetwork, error)

    /** The ad is kept in the ready list before it is counted, so a caller told "loaded" finds it there. */
    override fun onAdNetworkLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd) {
        scope.launchWithSupervisorJob { AdReadyNotifier(adManager, ad).run(); countLoaded() }
    }

    private fun countLoaded() {
        adManager.log("FP Loaded p=${adUnit.adPriority}")
        // All callbacks share one counter, and only the call that brings it to expectedCount
        // reports the final outcome.
        val finished = finishedCount.incrementAndGet()
        if (finished == expectedCount) {
            listener.onAdLoaded()
            return
        }
        // Success is reported early when any unit listed before this one in ads already holds a
        // loaded ad. If idx is -1 or 0, the loop does nothing.
        val idx = adManager.ads.indexOfFirst { it.unitId == adUnit.adUnitId }
        for (i in 0 until idx) {
            val prev = adManager.ads.getOrNull(i) ?: continue
            if (prev.loadedAd != null) {
                listener.onAdLoaded()
                return
            }
        }
    }

    override fun onAdNetworkFail(adNetwork: String, error: IKAdError) {
        val finished = finishedCount.incrementAndGet()
        if (finished == expectedCount) {
            // Once every unit has finished, any loaded ad counts as success. A failure carries
            // only this last unit's error.
            val hasAny = adManager.ads.any { it.loadedAd != null }
            if (hasAny) listener.onAdLoaded() else listener.onAdLoadFail(error)
        } else {
            val idx = adManager.ads.indexOfFirst { it.unitId == adUnit.adUnitId }
            for (i in 0 until idx) {
                val prev = adManager.ads.getOrNull(i) ?: continue
                if (prev.loadedAd != null) {
                    listener.onAdLoaded()
                    break
                }
            }
        }
        // runCatching stops a logging error from escaping after the listener has been notified.
        runCatching { adManager.log("FP Fail p=${adUnit.adPriority},$error") }
    }
}
