/*
 * Gathers SDK keys, flags and event names in one object. Each getter reads IKDataSourceConstants
 * again on every access, so a change there shows up at once. Two values are fixed here instead: an
 * empty app key and a false event filter.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.datasourceadapter.IKDataSourceConstants
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto

/**
 * Keys, flags and event names the SDK reads from [IKDataSourceConstants]; each read goes back to
 * the constants, so this object keeps no state of its own.
 */
internal object AdConfigKeys {

    val LICENSE_KEY: String get() = IKDataSourceConstants.licenseKey

    /** Key of this app in the purchase report; none is configured, so it is sent empty. */
    val appKey: String = ""

    /** The backup ad config of each ad format, as SDKDataHolder reads it. */
    val keyMap: Map<String, String> get() = IKDataSourceConstants.backupDto

    /**
     * A missing token or environment gives an empty string, not null.
     */
    val adjustAppToken: String get() = IKDataSourceConstants.adjustConfig["token"].orEmpty()
    val adjustEnvironment: String get() = IKDataSourceConstants.adjustConfig["environment"].orEmpty()

    val adRevenueEvent: String get() = IKDataSourceConstants.paidAdImpressionEvent
    val nativeAdRevenueEvent: String get() = IKDataSourceConstants.paidAdImpressionEventCustom
    val totalAdRevenueEvent: String get() = IKDataSourceConstants.paidAdImpressionEventAll

    /** FCM token and topic events are sent only when this is set. */
    val skipEventFilter: Boolean = false

    /**
     * A flag is on only when the map holds Boolean true; a missing key or any other value, such as
     * the text "true", reads as off.
     */
    val backupEnabled: Boolean get() = IKDataSourceConstants.sharedFlagConfig()["enable_backup"] == true
    val fcmEnabled: Boolean get() = IKDataSourceConstants.sharedFlagConfig()["enable_fcm_tracking"] == true
    val campaignAttributionEnabled: Boolean get() = IKDataSourceConstants.sharedFlagConfig()["enable_meta_flow"] == true

    fun isUserConditionsEnabled(): Boolean = IKDataSourceConstants.sharedFlagConfig()["enable_user_conditions"] == true

    /**
     * A new default instance is built on every access.
     */
    val defaultFirstAd: IKSdkFirstAdDto get() = IKSdkFirstAdDto()
}
