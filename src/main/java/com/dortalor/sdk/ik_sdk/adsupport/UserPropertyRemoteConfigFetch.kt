/*
 * Saves a user property, then starts a new remote config fetch whose result is discarded.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor

suspend fun userPropertyRemoteConfigFetch(name: String, value: String) {
    // Joins name and value with an underscore; for example, "tier" and "gold" give "tier_gold".
    val valueSave = name + "_" + value
    PrefsAccessor.saveStringAsync("iksdk_user_property_type", valueSave)
    IKSdkController.fetchNewRemoteConfigData(EmptyRemoteConfigCallback())
}
