/*
 * Picks which ad adapters to load for one placement and hands them to AdConfigLoader.loadAds
 * together with the FirstLoadListener. After loading the config, load tries its stages in a fixed
 * order: feature, meta, user conditions, the placement's own label, then the "start" label. The
 * first three stages only run when their flag is on. Each stage keeps the cached config's enabled
 * adapters with its label and sorts them with its own comparator. The first non-empty list is
 * loaded and later stages are skipped; if none yields adapters, the listener gets
 * NO_DATA_TO_LOAD_AD.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker

internal class AdLoadRunner(
    private val callback: FirstLoadListener,
    private val placement: String,
) {

    /**
     * Each stage's return sits inside an inline let, so it exits load itself, not just the lambda,
     * which is what stops later stages from running.
     */
    suspend fun load() {
        if (!PremiumChecker.isPremium()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }
        // Runs before any cachedConfig read below; each stage reads the cache again instead of
        // holding one copy.
        AdConfigLoader.loadConfig()

        // Feature FCM flow
        if (DefaultActivityHolder.featureEnabled) {
            AdConfigLoader.log { "handleFx start" }
            // If the config or its adapter list is null, the chain yields null, let never runs,
            // and control falls through to the next stage.
            AdConfigLoader.cachedConfig()
                ?.adapters
                ?.filter { it.enable && it.label == "feature_fcm" }
                ?.sortedWith(ShowPriorityDescComparator())
                ?.let { adapters ->
                    if (adapters.isNotEmpty()) {
                        AdConfigLoader.log { "handleFx loadAd" }
                        AdConfigLoader.loadAds(adapters, callback)
                        return
                    }
                }
        }

        // Meta flow
        if (ActivityTracker.isMetaFlowEnabled()) {
            AdConfigLoader.log { "metaFlow start" }
            // The label matched is built from placement, so for placement "inter" only adapters
            // labelled "meta_inter" are kept.
            AdConfigLoader.cachedConfig()
                ?.adapters
                ?.filter { it.enable && it.label == "meta_$placement" }
                ?.sortedWith(ShowPriorityDescOrderComparator())
                ?.let { adapters ->
                    if (adapters.isNotEmpty()) {
                        AdConfigLoader.log { "metaFlow loadAd" }
                        AdConfigLoader.loadAds(adapters, callback)
                        return
                    }
                }
        }

        // Start conditions flow
        if (AdConfigKeys.isUserConditionsEnabled()) {
            AdConfigLoader.log { "userConditions start" }
            AdConfigLoader.cachedConfig()
                ?.adapters
                ?.filter { it.enable && it.label == "start" }
                ?.mapNotNull { adapter ->
                    val matchingAdData = adapter.adData?.filter { ConditionEvaluator.matchesCondition(it.condition) }
                    // An adapter is dropped when its adData is null or no entry passes
                    // matchesCondition; otherwise it is copied with only the passing entries.
                    if (matchingAdData.isNullOrEmpty()) {
                        null
                    } else {
                        adapter.copy(adData = matchingAdData.toMutableList())
                    }
                }
                ?.sortedWith(ShowPriorityDescSlotComparator())
                ?.let { adapters ->
                    if (adapters.isNotEmpty()) {
                        AdConfigLoader.log { "userConditions loadAd" }
                        AdConfigLoader.loadAds(adapters, callback)
                        return
                    }
                }
        }

        // Primary flow
        AdConfigLoader.log { "loadAd start size=${AdConfigLoader.cachedConfig()?.adapters?.size}" }
        // Adapters here must carry exactly the placement string as their label.
        AdConfigLoader.cachedConfig()
            ?.adapters
            ?.filter { it.enable && it.label == placement }
            ?.sortedWith(ShowPriorityDescRankComparator())
            ?.let { primary ->
                if (primary.isNotEmpty()) {
                    AdConfigLoader.log { "loadAd running" }
                    AdConfigLoader.loadAds(primary, callback)
                    return
                }
            }

        // Fallback flow
        AdConfigLoader.cachedConfig()
            ?.adapters
            ?.filter { it.enable && it.label == "start" }
            ?.sortedWith(ShowPriorityDescSortComparator())
            ?.let { fallback ->
                if (fallback.isNotEmpty()) {
                    // Same "start" label as the conditions stage, but adData is not filtered, so
                    // this still loads when conditions are off or none matched.
                    AdConfigLoader.log { "loadAd running" }
                    AdConfigLoader.loadAds(fallback, callback)
                    return
                }
            }

        // Reached only when every stage that ran produced a null or empty list.
        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
        AdConfigLoader.log { "loadAd no data" }
    }
}
