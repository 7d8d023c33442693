/*
 * Builds ad analytics events and hands them to AnalyticsTracker. Show and load calls become
 * "ad_track" events carrying format, placement, status and action. Each revenue call sends two
 * events, one under a per-ad event name and one under a total-revenue event name. After that,
 * RevenueThresholdTracker adds the revenue to per-day totals and checks country thresholds, but
 * only while the "ad_revenue_sent_once" preference is false and a threshold config loads.
 */
package com.dortalor.sdk.ik_sdk.analytics

import android.os.Bundle
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.AdFormatMapper
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.SdkDefaults
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs

// ================================================================
// AD REVENUE: Tracker thu tu quang cao
// ================================================================

internal object AdRevenueTracker {
    /**
     * Extra pairs are written after the fixed keys, so a pair such as "placement" overwrites the
     * fixed value; null values are stored as null. The event goes straight to logEventFiltered, so
     * long values are not chunked the way they are in trackAdLoad.
     */
    internal fun trackAdShow(adFormat: String, adStatus: String, screen: String, vararg multiValue: Pair<String, String?>) {
        try {
            val bundle = Bundle().apply {
                putString("status_internet", if (ActivityTracker.hasInternet) "yes" else "no")
                putString("sub_ad_format", adFormat)
                putString("ad_format", AdFormatMapper.mapAdFormat(adFormat))
                putString("placement", screen)
                putString("ad_status", adStatus)
                putString("ad_action", "show")
                for (paramPair in multiValue) {
                    putString(paramPair.first, paramPair.second)
                }
            }
            AnalyticsTracker.logEventFiltered("ad_track", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun trackAdRevenue(
        adNetwork: String,
        adValue: Double,
        currencyCode: String?,
        adUnitName: String?,
        networkName: String?,
        adFormat: String,
        screen: String
    ) {
        // Arguments are passed positionally: adNetwork lands in logAdRevenue's adPlatform slot
        // (stored upper-cased as "ad_platform"), and networkName becomes "ad_network". The first
        // event name depends on DefaultActivityHolder.featureEnabled.
        AnalyticsTracker.logAdRevenue(
            if (DefaultActivityHolder.featureEnabled) AdConfigKeys.nativeAdRevenueEvent else AdConfigKeys.adRevenueEvent,
            adValue, currencyCode, adUnitName, networkName, adNetwork, adFormat, screen
        )
        AnalyticsTracker.logAdRevenue(
            AdConfigKeys.totalAdRevenueEvent,
            adValue, currencyCode, adUnitName, networkName, adNetwork, adFormat, screen
        )
        // Without an app context, only threshold tracking is skipped; both revenue events have
        // already been sent by this point.
        val context = AppContextHolder.context ?: return
        // Truy phat nguong doanh thu
        runCatching {
            // A missing preferences object counts as "not sent", so threshold tracking still runs
            // in that case.
            val hasSentAdRevenue = DataPrefs.prefs?.getBoolean("ad_revenue_sent_once", false) ?: false
            if (hasSentAdRevenue) return@runCatching
            val thresholdConfig = RevenueThresholdTracker.loadRevenueThresholdConfig()
            if (thresholdConfig != null) {
                // Revenue is added to the totals before the country check, so the current ad's
                // value counts toward the total being compared.
                RevenueThresholdTracker.recordAdRevenueThreshold(context, adValue, thresholdConfig)
                RevenueThresholdTracker.trackCountryRevenueThreshold(
                    context,
                    thresholdConfig,
                    SdkDefaults.defaultValue
                )
            }
        }
    }

    /**
     * Goes through logEventParams, so null values become "unknown" and long values are split into
     * suffixed keys.
     */
    internal fun trackAdEvent(eventName: String, vararg param: Pair<String, String?>) {
        AnalyticsTracker.logEventParams(eventName, false, *param)
    }

    internal fun trackAdLoad(
        timestampMs: Long,
        priority: Int,
        adFormat: String,
        adUnit: String,
        adNetwork: String,
        adStatus: String,
        adUUID: String,
        vararg multiValue: Pair<String, String?>
    ) {
        // "time" is the elapsed milliseconds since timestampMs; for example, a timestampMs taken
        // 1500 ms earlier gives "1500". The multiValue pairs come last, so they can replace any of
        // the fixed keys.
        AnalyticsTracker.logEventParams(
            "ad_track",
            false,
            "time" to (runCatching { System.currentTimeMillis() - timestampMs }.getOrNull() ?: 0L).toString(),
            "priority" to priority.toString(),
            "ad_network" to adNetwork,
            "ad_unit_name" to adUnit,
            "sub_ad_format" to adFormat,
            "ad_format" to AdFormatMapper.mapAdFormat(adFormat),
            "ad_status" to adStatus,
            "ad_action" to "load",
            "ad_custom_id" to adUUID,
            *multiValue
        )
    }
}
