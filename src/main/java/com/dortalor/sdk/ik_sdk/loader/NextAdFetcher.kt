/*
 * Picks the next ad to show by trying the ready pool first and then the backup pool, refreshing
 * each against minPriority before taking its highest adPriority entry.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class NextAdFetcher(
    private val pool: com.dortalor.sdk.ik_sdk.loader.AdEventTracker,
    private val minPriority: Int,
) {
    suspend fun next(): IKSdkBaseLoadedAd? {
        pool.refreshAds(pool.readyAds(), minPriority, pool.readyAdsMutex())
        pool.maxAdBy(pool.readyAds(), pool.readyAdsMutex()) { it.adPriority }?.let { ad ->
            pool.log("GF,store p=${ad.adPriority}, currentSize=${pool.readyAds().size}")
            return ad
        }
        // The ready list is emptied under its mutex before the code turns to the backup pool.
        pool.updateAds(pool.readyAds(), pool.readyAdsMutex()) { it.clear() }
        pool.log("GF,no ads to next show")
        pool.refreshAds(pool.backupAds(), minPriority, pool.backupAdsMutex())
        pool.maxAdBy(pool.backupAds(), pool.backupAdsMutex()) { it.adPriority }?.let { return it }
        // Returns null when neither pool yields an ad.
        return null
    }
}
