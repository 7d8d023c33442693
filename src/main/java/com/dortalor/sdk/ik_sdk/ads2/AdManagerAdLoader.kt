/*
 * Loads Ad Manager rewarded interstitial ads for a reward ad source and reports the revenue they
 * earn. loadCoreAd records the start of a load and then runs three checks in order: a context must
 * exist, the unit ID must not be blank, and no ad may already be ready. If a check fails, it
 * reports that failure through the callback and stops. If all pass, it builds a request record and
 * a RewardedInterstitialLoadCallback that share Ref holders, starts the load on the main thread
 * and then starts the request's timeout. createPaidEventListener wraps reportAdRevenue, which
 * sends each paid event to both the internal tracker and Adjust.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import com.dortalor.sdk.ik_sdk.reward.RewardAdSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdManagerAdLoader: RewardAdSource(AdNetwork.AD_MANAGER) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnitTemp: IKAdUnitDto,
        adUnitName: String,
        trackingTag: String,
        fallback: Int,
        reload: Boolean,
        callback: AdLoadCallback
    ) {
        logDebug("loadCoreAd pre start")

        val startRequest = System.currentTimeMillis()
        // A null ID becomes an empty string, so the blank check below catches a missing ID as well
        // as one made only of whitespace.
        val unit = adUnitTemp.adUnitId?.trim() ?: ""
        // A missing priority or cache size counts as 0, both for tracking and for the ready-ad
        // check.
        val adPriority = adUnitTemp.adPriority ?: 0
        val cacheSize = adUnitTemp.cacheSize ?: 0

        AdEventTracker.trackLoadStart(this, startRequest, adPriority, unit, adUnitName)

        val context = AppContextHolder.context
        // Each early return reports the failure through the callback and returns before any
        // request or timeout is created.
        if (context == null) {
            val e = IKSdkErrorCode.CONTEXT_NOT_VALID
            callback.onAdLoadFail(adLabel, IKAdError(e))
            logDebug("loadCoreAd $e")
            return
        }

        if (unit.isBlank()) {
            callback.onAdLoadFail(adLabel, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            logDebug("loadCoreAd unit empty")
            return
        }

        if (hasReadyAd(adPriority, cacheSize, 8)) {
            callback.onAdLoadFail(adLabel, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            logDebug("loadCoreAd an ad ready")
            return
        }
        logDebug("loadCoreAd start")

        // Shared with the load callback so its updates are seen here
        val request = Ref.ObjectRef<AdLoadRequest?>()
        request.element = AdLoadRequest(adLabel, adUnitTemp, callback)
        val currentChild = Ref.ObjectRef<IKSdkBaseLoadedAd?>()

        // Both Ref holders go to the load callback, which gets the request record and the slot for
        // the loaded ad from them.
        val currentCallback =
            RewardedInterstitialLoadCallback(
                this,
                request,
                adUnitName,
                context = context,
                currentChild,
                fallback,
                adUnitTemp,
                scope = scope
            )

        val adRequest = AdManagerAdRequest.Builder().build()
        // The ad load is started on the main thread, and loadCoreAd suspends until this block
        // returns, so the timeout below starts only after the load call has been made.
        withContext(Dispatchers.Main) {
            LoadRewardedInterstitialAd(this@AdManagerAdLoader, startRequest, adPriority, unit, adUnitName, context, adRequest, currentCallback).invoke()
        }

        // The safe call skips the timeout when the shared request holder is null at this point.
        request.element?.startTimeout(this, adUnitName)
    }

    internal fun createPaidEventListener(ad: RewardedInterstitialAd?, callName: String) =
        OnPaidEventListener { adValue: AdValue ->
            reportAdRevenue(ad, callName, adValue)
        }

    /**
     * Converts micros to currency units, so 2_500_000 micros becomes 2.5, and reports that same
     * amount to AdRevenueTracker and to Adjust. When the ad is null, the unit ID and adapter name
     * are both sent as "unknown".
     */
    private fun reportAdRevenue(ad: RewardedInterstitialAd?, callName: String, adValue: AdValue) {

        val revenue = AdjustAdRevenue("admob_sdk").apply {
            setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        }

        AdRevenueTracker.trackAdRevenue(
            adNetwork = adSource,
            adValue.valueMicros / 1_000_000.0,
            adValue.currencyCode,
            ad?.adUnitId ?: "unknown",
            type,
            ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
            callName
        )
        revenue.setAdRevenuePlacement(type)
        revenue.setAdRevenueUnit(ad?.adUnitId ?: "unknown")

        Adjust.trackAdRevenue(revenue)
    }
}
