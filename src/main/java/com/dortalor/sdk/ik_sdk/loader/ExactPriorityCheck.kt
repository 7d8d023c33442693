/*
 * Calls awaitPriority on the first ad list with the given priority, then reports whether that list
 * holds an ad whose adPriority equals exactPriority.
 */
package com.dortalor.sdk.ik_sdk.loader

internal class ExactPriorityCheck(
    private val manager: AdEventTracker,
    private val priority: Int,
    private val exactPriority: Int,
) {

    suspend fun check(): Boolean {
        manager.awaitPriority(manager.firstAds, priority, manager.firstMutex)
        return manager.findFirstMatching(
            manager.firstAds,
            manager.firstMutex,
        ) { ad ->
            ad.adPriority == exactPriority
        } != null
    }
}
