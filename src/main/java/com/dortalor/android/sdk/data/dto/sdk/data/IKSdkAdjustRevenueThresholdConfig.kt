/*
 * Holds a list of revenue thresholds, each tied to one country and one day count.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Adjust revenue thresholds: per country, the Adjust event to send once the ad revenue of the
 * first `day` days reaches totalRev.
 */
data class IKSdkAdjustRevenueThresholdConfig(
    val thresholds: List<Threshold>? = null,
) {
    /**
     * Every field defaults to null, so a partial entry still builds.
     */
    data class Threshold(
        val day: Int? = null,
        val country: String? = null,
        val totalRev: Double? = null,
        val tokenAdjust: String? = null,
    )
}
