/*
 * Keeps cumulative ad revenue per configured day window in preferences and fires an Adjust event
 * when a country's revenue threshold is reached. The config is read as JSON from preferences and
 * parsed with SDKDataHolder. The parsed object is cached together with its source JSON, so parsing
 * is skipped until the stored JSON changes. The revenue tracker calls load, record, then the
 * country check, in that order.
 */
package com.dortalor.sdk.ik_sdk.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAdjustRevenueThresholdConfig
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor
import android.content.Context

internal object RevenueThresholdTracker {
    /**
     * Both cache fields are set together, and only after a successful parse; the JSON field is
     * compared to detect a changed config.
     */
    @Volatile
    internal var cachedThresholdConfig: IKSdkAdjustRevenueThresholdConfig? = null

    @Volatile
    internal var cachedThresholdConfigJson: String? = null

    /**
     * Missing or blank JSON returns null. A parse failure also returns null and leaves the
     * previous cache untouched.
     */
    internal fun loadRevenueThresholdConfig(): IKSdkAdjustRevenueThresholdConfig? {
        val json = DataPrefs.prefs?.getString("prod_data_threshold_config", "").orEmpty()
        if (json.isBlank()) return null
        if (cachedThresholdConfig != null && cachedThresholdConfigJson == json) return cachedThresholdConfig
        return runCatching {
            SDKDataHolder.getObject(json, IKSdkAdjustRevenueThresholdConfig::class.java).also {
                cachedThresholdConfig = it
                cachedThresholdConfigJson = json
            }
        }.getOrNull()
    }

    internal fun recordAdRevenueThreshold(context: Context, value: Double, config: IKSdkAdjustRevenueThresholdConfig) {
        // Adding 1 makes the install day count as day 1.
        val installDay = ConditionEvaluator.daysSinceInstall(context) + 1
        val thresholdDays = config.thresholds
            ?.takeIf { it.isNotEmpty() }
            ?.let { items -> runCatching { items.mapNotNull { it.day }.distinct() }.getOrNull() }
            ?: return
        // Each distinct configured day d whose window is still open gets the value added to
        // "ad_revenue_total_{d}d". For example, days 1, 3 and 7 on installDay 3 update the 3d and
        // 7d totals but not the 1d total.
        for (thresholdDay in thresholdDays) {
            if (installDay <= thresholdDay) {
                val key = "ad_revenue_total_${thresholdDay}d"
                val total = PrefsAccessor.getFloat(key)
                PrefsAccessor.setFloat(key, total + value.toFloat())
            }
        }
    }

    internal fun trackCountryRevenueThreshold(
        context: Context,
        config: IKSdkAdjustRevenueThresholdConfig,
        country: String?
    ) {
        val thresholds = config.thresholds ?: return
        if (thresholds.isEmpty()) return

        val installDay = ConditionEvaluator.daysSinceInstall(context) + 1
        // The first entry in list order wins: it must have a day, match the country
        // case-insensitively (two nulls also match), and still be inside its window.
        val threshold = thresholds.firstOrNull {
            val day = it.day
            day != null && it.country.equals(country, ignoreCase = true) && installDay <= day
        } ?: return

        val totalRevenue = PrefsAccessor.getFloat("ad_revenue_total_${threshold.day}d").toDouble()
        val token = threshold.tokenAdjust
        // A null totalRev counts as 0.0, so any stored total meets it. A blank token fires no
        // event and does not mark the revenue as sent.
        if (!token.isNullOrBlank() && totalRevenue >= (threshold.totalRev ?: 0.0)) {
            Adjust.trackEvent(AdjustEvent(token))
            PrefsAccessor.markAdRevenueSentOnce()
        }
    }
}
