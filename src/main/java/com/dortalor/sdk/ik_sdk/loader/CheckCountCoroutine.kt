/*
 * Decides whether enough loaded ads meet a priority floor: it first passes the shared ad list,
 * priority and mutex to the tracker's prepare step, then counts the ads that pass the
 * minimum-priority filter.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class CheckCountCoroutine(
    private val manager: AdEventTracker,
    private val priority: Int,
    private val minCount: Int,
    private val minPriority: Int,
) {
    suspend fun check(): Boolean {
        manager.prepare(manager.ads, priority, manager.mutex)
        val availableAds =
            manager.filterAds(manager.ads, manager.mutex) { hasPriorityAtLeast(minPriority, it) }
        // A minCount of zero or below still requires one ad, so 0 and 1 behave the same.
        val requiredCount = if (minCount <= 0) 1 else minCount
        return availableAds.size >= requiredCount
    }
    
    private companion object {
        private fun hasPriorityAtLeast(
            minPriority: Int,
            ad: IKSdkBaseLoadedAd,
        ): Boolean {
            return ad.adPriority >= minPriority
        }
    }
}
