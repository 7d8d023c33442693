/*
 * Carries Adjust's attribution fields as mutable nullable properties, so any field Adjust does not
 * report stays null.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * The install attribution Adjust reports, handed to the app's OnUserAttributionChangedListener.
 */
class IKAdjustAttribution {
    var trackerToken: String? = null
    var trackerName: String? = null
    var network: String? = null
    var campaign: String? = null
    var adgroup: String? = null
    var creative: String? = null
    var clickLabel: String? = null
    var costType: String? = null
    /**
     * Nullable so that a missing cost can be told apart from zero; costCurrency holds its unit.
     */
    var costAmount: Double? = null
    var costCurrency: String? = null
    var fbInstallReferrer: String? = null
}
