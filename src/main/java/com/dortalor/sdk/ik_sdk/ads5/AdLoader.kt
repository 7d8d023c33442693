/*
 * Lets the app-open show path start loading the next app-open ads just before it shows one.
 */
package com.dortalor.sdk.ik_sdk.ads5

/**
 * What [ShowAdsFlow] calls before it shows the chosen app-open network: starts loading the next
 * app-open ads, given the show priority of the ad about to be shown (0 for MAX).
 */
internal fun interface AdLoader {
    fun load(showPriority: Int)
}
