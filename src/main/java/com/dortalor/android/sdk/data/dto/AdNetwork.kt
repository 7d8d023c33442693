/*
 * Maps each mediated ad network to the lowercase string key that names it in configs and events.
 */
package com.dortalor.android.sdk.data.dto

/**
 * The ad networks the SDK mediates, with the name remote config and tracking use for each.
 */
enum class AdNetwork(val value: String) {
    AD_MOB("admob"),
    AD_MAX("max"),
    AD_MANAGER("admanager"),
    AD_FAIR_BID("fairbid"),
    PLAYGAP("playgap"),
    AD_IK("ik"),
}
