/*
 * Loads ad units one after another in priority order and reports a single outcome to the callback.
 * Units with no priority are dropped, and the rest are sorted with AdUnitPriorityComparator. A
 * unit is skipped when the loader's ad list, read under its mutex, already holds an ad with the
 * same priority. When every unit is skipped, the task still reports success, because those ads
 * already exist. When no unit had a priority at all, it reports NO_SCREEN_ID_AD instead.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope

class PriorityLoadAdsTask(
    private val adUnits: List<IKAdUnitDto>,
    private val loader: AdEventTracker,
    private val callback: AdLoadListener,
    private val scope: CoroutineScope,
    private val placement: String,
    private val adFormat: Int,
    private val isPreload: Boolean
) {
    suspend fun run() {
        val sorted = adUnits.filter { it.adPriority != null }.sortedWith(AdUnitPriorityComparator())

        // Only units without an already loaded ad of the same priority are loaded.
        val toLoad = sorted.filter { adUnit ->
            loader.filterAds(loader.ads, loader.mutex) { ad -> matchesPriority(adUnit, ad) }.isEmpty()
        }

        if (toLoad.isEmpty()) {
            loader.log("FS: empty")
            if (sorted.isNotEmpty()) {
                callback.onAdLoaded()
                return
            }
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        for (adUnit in toLoad) {
            // Each unit is awaited in turn, and any result other than true moves on to the next
            // unit. LOAD_ADS_ERROR is reported only after every unit fails.
            val deferred = loader.loadAdUnit(scope, placement, adUnit, adFormat, isPreload)
            if (deferred == true) {
                callback.onAdLoaded()
                return
            }
        }

        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.LOAD_ADS_ERROR))
    }

    companion object {
        /**
         * A null unit priority never matches, even against an ad whose priority is also null.
         */
        private fun matchesPriority(adUnit: IKAdUnitDto, ad: IKSdkBaseLoadedAd): Boolean {
            val adPriority = ad.adPriority
            val unitPriority = adUnit.adPriority
            return unitPriority != null && adPriority == unitPriority
        }
    }
}
