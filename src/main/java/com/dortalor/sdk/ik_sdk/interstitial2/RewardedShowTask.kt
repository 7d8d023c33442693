/*
 * Shows the best available FairBid rewarded ad for a placement on an activity. show first sorts
 * the loader's cachedUnits. It then creates and stores a loaded-ad entry for every unit that
 * FairBid reports as available but that has no entry yet. Next it asks the loader for the best ad.
 * If that yields no unit id, or the unit is no longer available, a NOT_VALID_ADS_TO_SHOW failure
 * is tracked; otherwise a RewardedShowListener is attached and Rewarded.show is called.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import android.app.Activity
import com.fyber.fairbid.ads.Rewarded
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class RewardedShowTask(
    private val adLoader: RewardedAdLoader,
    private val eventTracker: AdEventTracker,
    private val placement: String,
    private val activity: Activity
) {
    suspend fun show() {
        // Sort cached units before picking the available ones
        try {
            // A comparator failure is ignored and the list keeps its current order.
            if (adLoader.cachedUnits.size > 1) adLoader.cachedUnits.sortWith(EventPriorityComparator())
        } catch (ignored: Throwable) {}

        // Ensure we have loaded objects for currently available ads
        adLoader.cachedUnits
            .filter { Rewarded.isAvailable(it.unitValue) }
            .forEach { cd ->
                if (adLoader.loadedAds.none { it.unitId == cd.unitValue }) {
                    // The new entry takes its showPriority from the ad returned by awaitLoadedAd,
                    // or 0 when none is returned.
                    val showPriority = adLoader.awaitLoadedAd(adLoader.loadedAds, adLoader.mutex)?.showPriority ?: 0
                    val newLoadedAd = IKSdkBaseLoadedAd(
                        cd.unitValue,
                        cd,
                        cd.p ?: 0,
                        showPriority
                    ).apply {
                        this.adNetwork = adLoader.adNetwork
                        this.adFormat = adLoader.type
                        this.lastTimeLoaded = System.currentTimeMillis()
                    }
                    adLoader.storeLoadedAd(newLoadedAd)
                }
            }

        val best = adLoader.awaitBestAd(8)
        // A null best ad or a null unit value gives "", which the blank check below rejects.
        val bestUnit = ((best?.loadedAd as IKCustomEventData?)?.unitValue).orEmpty()

        // Availability is checked again because it can change between the scan above and this
        // point.
        if (bestUnit.isBlank() || !Rewarded.isAvailable(bestUnit)) {
            adLoader.log("not valid Ad")
            eventTracker.trackShowFailed(
                adLoader.adNetwork,
                placement,
                "",
                error = IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        if (best != null) {
            // The listener is attached before show is called so the show callbacks reach it.
            best.listener = RewardedShowListener(adLoader, eventTracker, placement, best, bestUnit)
        }
        adLoader.log("showAd start show")
        Rewarded.show(bestUnit, activity)
    }
}
