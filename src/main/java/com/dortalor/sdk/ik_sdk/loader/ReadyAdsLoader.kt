/*
 * Lists ready ads after refreshing the ready pool against minPriority, and uses the backup pool
 * only when the ready pool is empty.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class ReadyAdsLoader(
    private val pool: com.dortalor.sdk.ik_sdk.loader.AdEventTracker,
    private val minPriority: Int,
    private val positiveOnly: Boolean,
) {
    suspend fun load(): List<IKSdkBaseLoadedAd> {
        pool.refreshAds(pool.readyAds(), minPriority, pool.readyAdsMutex())
        if (positiveOnly) {
            // With positiveOnly, only ads with adPriority above zero are returned, and the backup
            // pool is never consulted even if this list is empty.
            return pool.filterAds(pool.readyAds(), pool.readyAdsMutex()) { it.adPriority > 0 }
        }
        var outList = pool.snapshotAds(pool.readyAds(), pool.readyAdsMutex())
        if (outList.isNotEmpty()) {
            pool.log("cnvvmmo getListAdReady item 2,${pool.identifier()},${pool.status()},${pool.readyAds().size}")
            // A second snapshot is taken after logging, so the result reflects the ready pool at
            // this point.
            outList = pool.snapshotAds(pool.readyAds(), pool.readyAdsMutex())
        } else {
            // Nothing ready in the main pool, fall back to the backup pool
            pool.refreshAds(pool.backupAds(), minPriority, pool.backupAdsMutex())
            outList = pool.snapshotAds(pool.backupAds(), pool.backupAdsMutex())
            // When both pools are empty, the result is an empty list.
            if (outList.isEmpty()) return emptyList()
        }
        return outList
    }
}
