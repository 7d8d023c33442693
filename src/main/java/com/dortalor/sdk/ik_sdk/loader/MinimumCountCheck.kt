/*
 * Calls awaitPriority on the second list with minimum, then checks that enough ads there have a
 * non-negative adPriority.
 */
package com.dortalor.sdk.ik_sdk.loader

internal class MinimumCountCheck(
    private val manager: AdEventTracker,
    private val minimum: Int,
    private val count: Int,
) {

    suspend fun check(): Boolean {
        manager.awaitPriority(manager.secondAds, minimum, manager.secondMutex)
        val matches = manager.filterMatching(
            manager.secondAds,
            manager.secondMutex,
        ) { ad -> ad.adPriority >= 0 }
        // A non-positive count still requires at least one ad
        val limit = if (count <= 0) 1 else count
        // For example, count 0 gives limit 1, so one matching ad passes; count 3 needs three
        // matching ads.
        return matches.size >= limit
    }
}
