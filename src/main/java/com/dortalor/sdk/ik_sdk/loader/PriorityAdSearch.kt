/*
 * Reports whether an ad can be found by priority, always checking the first list and, when
 * useFirstList is false and that list gives nothing, the second list.
 */
package com.dortalor.sdk.ik_sdk.loader

internal class PriorityAdSearch(
    private val manager: AdEventTracker,
    private val priority: Int,
    private val useFirstList: Boolean,
) {

    suspend fun search(): Boolean {
        manager.awaitPriority(manager.firstAds, priority, manager.firstMutex)

        return if (useFirstList) {
            // Success here depends only on selectBy, keyed by adPriority, returning a non-null ad.
            manager.selectBy(
                manager.firstAds,
                manager.firstMutex,
            ) { ad -> ad.adPriority } != null
        } else {
            // Any ad returned by findFirst ends the search with true, without choosing by
            // priority.
            val first = manager.findFirst(manager.firstAds, manager.firstMutex)
            if (first != null) {
                true
            } else {
                // The second list is waited on only when the first list has no ad, so a hit in the
                // first list skips this wait.
                manager.awaitPriority(manager.secondAds, priority, manager.secondMutex)
                manager.selectBy(
                    manager.secondAds,
                    manager.secondMutex,
                ) { ad -> ad.adPriority } != null
            }
        }
    }
}
