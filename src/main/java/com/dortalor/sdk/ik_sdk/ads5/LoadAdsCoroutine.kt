/*
 * Picks which enabled adapters to load for an ad tag and hands the first non-empty list to
 * AdEventCallback.loadAds. After a premium check and a wait until AdEventCallback is ready, it
 * tries these lists in order: the feature list, the meta list for the tag, condition-filtered
 * start adapters, adapters labelled with the tag itself, and finally plain start adapters. Each
 * stage reads the current config again and sorts with its own priority comparator, so the load
 * order can differ between stages.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.sdk.ik_sdk.ads4.ShowPriorityDescComparator
import com.dortalor.sdk.ik_sdk.ads4.ShowPriorityDescOrderComparator
import com.dortalor.sdk.ik_sdk.ads4.ShowPriorityDescRankComparator
import com.dortalor.sdk.ik_sdk.ads4.ShowPriorityDescSlotComparator
import com.dortalor.sdk.ik_sdk.ads4.ShowPriorityDescSortComparator
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker

private fun logHandleFxStart(): String = "handleFx start"

private fun logHandleFxLoadAd(): String = "handleFx loadAd"

private fun logMetaFlowStart(): String = "metaFlow start"

private fun logMetaFlowLoadAd(): String = "metaFlow loadAd"

private fun logUserConditionsStart(): String = "userConditions start"

private fun logUserConditionsLoadAd(): String = "userConditions loadAd"

private fun logLoadAdStart(): String = "loadAd start size=${AdEventCallback.getConfig()?.adapters?.size}"

private fun logLoadAdRunning(): String = "loadAd running"

private fun logLoadAdNoData(): String = "loadAd no data"

private fun logLoadAdRunning2(): String = "loadAd running"

/**
 * Each stage returns as soon as it hands a list to loadAds, so at most one load starts per call. A
 * stage with no config or no matching adapter falls through to the next.
 */
internal suspend fun runLoadAds(listener: LoadFirstAdListener, adTag: String) {
    if (!PremiumChecker.isPremium()) {
        listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }
    // Suspends until AdEventCallback is ready; every later stage reads its config after this
    // point.
    AdEventCallback.awaitReady()

    if (DefaultActivityHolder.featureEnabled) {
        AdEventCallback.log { logHandleFxStart() }
        AdEventCallback.getConfig()?.let {
            // enable must be exactly true, so an adapter with a null enable is excluded.
            val fxList = it.adapters?.filter { ad -> ad.enable == true && ad.label == "feature_fcm" }
                ?.sortedWith(ShowPriorityDescComparator())
            if (!fxList.isNullOrEmpty()) {
                AdEventCallback.log { logHandleFxLoadAd() }
                AdEventCallback.loadAds(fxList, listener)
                return
            }
        }
    }

    if (ActivityTracker.isMetaFlowEnabled()) {
        AdEventCallback.log { logMetaFlowStart() }
        AdEventCallback.getConfig()?.let {
            // For adTag "open" this matches only adapters labelled "meta_open".
            val metaList = it.adapters?.filter { ad -> ad.enable == true && ad.label == "meta_$adTag" }
                ?.sortedWith(ShowPriorityDescOrderComparator())
            if (!metaList.isNullOrEmpty()) {
                AdEventCallback.log { logMetaFlowLoadAd() }
                AdEventCallback.loadAds(metaList, listener)
                return
            }
        }
    }

    if (AdConfigKeys.isUserConditionsEnabled()) {
        AdEventCallback.log { logUserConditionsStart() }
        // Each "start" adapter is copied and keeps only the ad units whose condition matches;
        // adapters left without ad units are dropped.
        val startList = AdEventCallback.getConfig()?.adapters
            ?.filter { ad -> ad.enable == true && ad.label == "start" }
            ?.mapNotNull { ad ->
                val cloned = ad.copy()
                val adData = cloned.adData?.filter { unit ->
                    ConditionEvaluator.matchesCondition(unit.condition)
                }?.toMutableList()
                if (adData.isNullOrEmpty()) {
                    null
                } else {
                    // Only the copy's adData is replaced, so the adapter held in the config keeps
                    // all of its units.
                    cloned.adData = adData
                    cloned
                }
            }
            ?.sortedWith(ShowPriorityDescSlotComparator())
        if (!startList.isNullOrEmpty()) {
            AdEventCallback.log { logUserConditionsLoadAd() }
            AdEventCallback.loadAds(startList, listener)
            return
        }
    }

    AdEventCallback.log { logLoadAdStart() }
    val list = AdEventCallback.getConfig()?.adapters
        ?.filter { ad -> ad.enable == true && ad.label == adTag }
        ?.sortedWith(ShowPriorityDescRankComparator())
    // The start adapters are a fallback only when no adapter carries the tag itself, and this time
    // they are not filtered by condition.
    if (list.isNullOrEmpty()) {
        val fallback = AdEventCallback.getConfig()?.adapters
            ?.filter { ad -> ad.enable == true && ad.label == "start" }
            ?.sortedWith(ShowPriorityDescSortComparator())
        if (!fallback.isNullOrEmpty()) {
            AdEventCallback.log { logLoadAdRunning2() }
            AdEventCallback.loadAds(fallback, listener)
        } else {
            // Failure is reported only when both the tag list and the start list are empty.
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            AdEventCallback.log { logLoadAdNoData() }
        }
    } else {
        AdEventCallback.log { logLoadAdRunning() }
        AdEventCallback.loadAds(list, listener)
    }
}
