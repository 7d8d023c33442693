/*
 * Lists the ad failures the SDK detects on its own, each with a number from 1000 up and an English
 * message, apart from the 200-range billing codes.
 */
package com.dortalor.android.sdk.data.dto.sdk

/**
 * The SDK's own ad error codes; IKAdError(code) carries the code and message to the app.
 */
enum class IKSdkErrorCode(val code: Int, val message: String) {
    /**
     * IKSplashAd.loadAndShowSplashScreenAdNonAsync reports this code on every call.
     */
    NOT_VALID_ADS_TO_SHOW(1000, "No valid ads to show"),
    READY_CURRENT_AD(1001, "The current ad is ready"),
    USER_PREMIUM(1002, "User is premium"),
    /**
     * IKInterstitialAd.showAd and IKSplashAd.showSplashScreenAdNor send this code when they are
     * given no activity.
     */
    CONTEXT_NOT_VALID(1003, "Context is not valid"),
    NO_DATA_TO_LOAD_AD(1004, "No data to load ad"),
    NO_SCREEN_ID_AD(1005, "No ad for this screen id"),
    NO_AD_FROM_SERVER(1006, "No ad from server"),
    DISABLE_SHOW(1007, "Showing is disabled"),
    AD_NETWORK_NULL(1008, "Ad network is null"),
    UNIT_AD_NOT_VALID(1009, "Ad unit is not valid"),
    VIEW_GROUP_NULL(1010, "View group is null"),
    VIEW_GROUP_NOT_VISIBLE(1011, "View group is not visible"),
    SHOWING_FAIL(1012, "Showing failed"),
    OTHER_ADS_SHOWING(1013, "Another ad is showing"),
    LOADING_AD_TIMEOUT(1014, "Loading ad timed out"),
    ADS_ID_IS_EMPTY(1015, "Ad id is empty"),
    DISABLE_PRELOAD(1016, "Preload is disabled"),
    SHOW_ADS_FAST(1017, "Ads are shown too fast"),
    RUNNING_EXCEPTION(1018, "Exception while running"),
    NETWORK_NOT_INITIALIZED(1019, "Ad network is not initialized"),
    LOAD_ADS_ERROR(1020, "Loading ads failed"),
    AD_LAYOUT_NOT_SHOWN(1021, "Ad layout is not shown"),
}
