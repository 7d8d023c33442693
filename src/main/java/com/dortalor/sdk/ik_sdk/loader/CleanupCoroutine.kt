/*
 * Prunes an ad list under its mutex and then re-sorts it. Ads to drop are chosen either by age or
 * by validity, removed together as a set, and the list is then sorted with AdComparator through
 * the tracker's locked sort.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.sync.Mutex
import java.util.Date

internal class CleanupCoroutine(
    private val maxAgeHours: Int,
    private val manager: AdEventTracker,
    private val ads: MutableList<IKSdkBaseLoadedAd>,
    private val mutex: Mutex,
) {
    suspend fun clean(): Any? {
        // With maxAgeHours of zero or below, age is ignored and only ads with no loaded ad or with
        // the remove flag are dropped.
        val idsToRemove = if (maxAgeHours > 0) {
            manager.filterAds(ads, mutex) { isExpired(manager, maxAgeHours, it) }
        } else {
            manager.filterAds(ads, mutex, ::isInvalid)
        }
        // A failing removal is swallowed, so the sort below still runs.
        runCatching {
            if (idsToRemove.isNotEmpty()) {
                manager.removeAds(ads, idsToRemove.toSet(), mutex)
            }
        }
        return manager.sortAdsLocked(ads, mutex, ::sortAds)
    }
    
    companion object {
        private fun isExpired(
            manager: AdEventTracker,
            maxAgeHours: Int,
            ad: IKSdkBaseLoadedAd,
        ): Boolean {
            if (ad.loadedAd == null || ad.isRemove) {
                return true
            }
            val age = Date().time - ad.lastTimeLoaded
            // Hours become milliseconds, so 2 hours gives 7,200,000 ms; an ad loaded exactly that
            // long ago counts as expired.
            return age >= maxAgeHours * 3600000L
        }
        
        private fun isInvalid(ad: IKSdkBaseLoadedAd): Boolean {
            return ad.loadedAd == null || ad.isRemove
        }
        
        private fun sortAds(ads: MutableList<IKSdkBaseLoadedAd>): Result<Unit> {
            return runCatching {
                if (ads.size > 1) {
                    ads.sortWith(AdComparator())
                }
            }
        }
    }
}
