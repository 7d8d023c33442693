/*
 * Copies remote-config values from IKSdkController into SharedPrefsUtil preferences, and reports
 * how long loading took. getRemoteConfig stamps startTime, then reads the SDK's current config map
 * on the IO dispatcher. If that map is empty it hands off to fetchRemoteConfigFail, which asks the
 * SDK for fresh data and copies the same keys from its success callback. Both paths read startTime
 * to compute the elapsed time they pass to trackingSdkLoadRemoteConfig, so getRemoteConfig has to
 * run first. The two getters at the end only read back stored preferences and do not wait for
 * either copy to finish.
 */
package com.norbedex.cast.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.trackingSdkLoadRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no config in memory; every value read from the SDK ends up in the SharedPrefsUtil
 * singleton, which other screens read afterwards.
 */
class SplashViewModel : ViewModel() {
    /**
     * Wall-clock milliseconds of the latest getRemoteConfig call. Shared by the cached path,
     * onSuccess and onFail. It is only written in getRemoteConfig, and fetchRemoteConfigFail is
     * only reached from there, so the value is set before any load time is taken.
     */
    private var startTime = 0L
    /**
     * Each call resets the timer and launches a new copy. Two quick calls run two coroutines that
     * write the same preferences, and the one that finishes last wins.
     */
    fun getRemoteConfig() {
        startTime = System.currentTimeMillis()
        // Runs on the caller's thread before the coroutine starts, so the false value is stored
        // before any config handling begins.
        SharedPrefsUtil.getInstance().setTrackingLoadedDevice(false)
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared. Reads and preference writes stay off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val remoteConfigData = IKSdkController.getRemoteConfigData()
            // An empty map means the SDK has no config ready, so the code fetches instead. In that
            // case nothing in the else branch runs and no "success" event is sent from here.
            if (remoteConfigData.isEmpty()) {
                fetchRemoteConfigFail()
            } else {
                // Elapsed time since getRemoteConfig stamped startTime. For example, a stamp of
                // 1000 and a current time of 1350 give 350 ms.
                val loadTime = (System.currentTimeMillis() - startTime)

                val internetStatus = SharedPrefsUtil.getInstance().getInternetStatus()
                // Reports the result, the load time and the stored internet status together. The
                // status is whatever the preference holds at this moment.
                trackingSdkLoadRemoteConfig("success", loadTime, internetStatus)

                // This group of keys is read with a plain ?. and passed to put as is. When a key
                // is missing, put receives null rather than being skipped, unlike the ?.let blocks
                // further down.
                val isUseSubWeek = remoteConfigData["use_sub_week"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.IS_USE_SUB_WEEK, isUseSubWeek)

                val numberAdsTabMain = remoteConfigData["number_ads_tab"]?.getLong()
                SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_TAB, numberAdsTabMain)

                val numberAdsRemote =
                    remoteConfigData["number_ads_remote"]?.getLong()
                // Written only when the key exists, so a missing key keeps the previously stored
                // count.
                if (numberAdsRemote != null) {
                    SharedPrefsUtil.getInstance().setNumberAdsRemote(numberAdsRemote)
                }

                val numberClickShowIapAds =
                    remoteConfigData["number_show_iap_ads"]?.getLong()
                SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, numberClickShowIapAds)

                val idTestSub = remoteConfigData["list_id_test_sub"]?.getString()
                SharedPrefsUtil.getInstance().put(Const.KEY_LIST_ID_TEST_SUB, idTestSub)

                val iapConfig = remoteConfigData["iap_config"]?.getString()
                SharedPrefsUtil.getInstance().put(Const.KEY_IAP_CONFIG, iapConfig)

                val isUsePrivateListener =
                    remoteConfigData["is_use_private_listener"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_USE_PRIVATE_LISTENER, isUsePrivateListener)

                val checkPrivateListener =
                    remoteConfigData["check_private_listener"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_CHECK_PRIVATE_LISTENER, checkPrivateListener)
                val checkTier = remoteConfigData["check_tier"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_TIER, checkTier)

                val usePlashBiddy = remoteConfigData["use_splash_biddy"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.IS_USE_PLASH_BIDDY, usePlashBiddy)

                val keyEvent = remoteConfigData["key_event"]?.getString()
                // Uses a literal preference key rather than a Const entry, so anything reading it
                // must use the same string.
                SharedPrefsUtil.getInstance().put("KEY_EVENT_NAME", keyEvent)

                // From here on, each ?.let runs its setter only when the key exists and its value
                // is non-null. Otherwise the stored preference keeps its earlier value.
                remoteConfigData["enable_premium_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnablePremiumRemote(it)
                }
                remoteConfigData["enable_expired_premium"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setExpiredPremium(it)
                }
                remoteConfigData["enable_intro"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableIntro(it)
                }
                remoteConfigData["enable_video_new"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableVideoNew(it)
                }
                remoteConfigData["enable_trial_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableTrialRemote(it)
                }

                remoteConfigData["number_use_channel"]?.getLong()?.let {
                    // Long.toInt keeps the low 32 bits. A remote value of 4294967297 (2^32 + 1)
                    // would be stored as 1.
                    SharedPrefsUtil.getInstance().setNumberUseChannel(it.toInt())
                }
                remoteConfigData["number_use_mirror"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberUseMirror(it.toInt())
                }
                remoteConfigData["enable_sale_d1"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableSaleD1(it)
                }
                remoteConfigData["key_upgrade_premium"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setUpgradePremium(it)
                }
                remoteConfigData["key_upgrade_premium_ss2"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setUpgradePremiumSs2(it)
                }
                remoteConfigData["key_sale_two_package"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingSale2(it)
                }
                remoteConfigData["key_testing_segment"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingSegment(it)
                }
                remoteConfigData["enable_campaign"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableCampaign(it)
                }
                remoteConfigData["number_config_normal"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigNormal(it.toInt())
                }
                remoteConfigData["number_config_discount"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigDiscount(it.toInt())
                }
                remoteConfigData["number_config_sale"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigSale(it.toInt())
                }
                remoteConfigData["number_config_reward"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigReward(it.toInt())
                }
                remoteConfigData["number_config_reward_cancel"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigRewardCancel(it.toInt())
                }
                // Stored as the raw Long through put, without the toInt conversion the other
                // numeric setters use.
                remoteConfigData["number_ads_remote_unusual"]?.getLong()
                    ?.let {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL,
                            it
                        )
                    }
                remoteConfigData["language_first"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setLanguageFirst(it)
                }
                //intro
                remoteConfigData["is_next_reload_intro"]?.getBoolean().let {
                    SharedPrefsUtil.getInstance().put(Const.IS_NEXT_RELOAD_INTRO, it)
                }
                remoteConfigData["new_intro"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setNewIntro(it)
                }
                // Always written on every successful read. A missing key stores true rather than
                // leaving the old value.
                SharedPrefsUtil.getInstance().setNewIntro2(
                    remoteConfigData["new_intro2"]?.getBoolean() ?: true
                )
                // Always written. A missing intro_type stores 0, and values beyond Int range are
                // truncated by toInt.
                SharedPrefsUtil.getInstance().setTypeIntro(
                    remoteConfigData["intro_type"]?.getLong()?.toInt() ?: 0
                )
                remoteConfigData["type_ad_new_intro"]?.getString()?.let {
                    SharedPrefsUtil.getInstance().setTypeAdNewIntro(it)
                }
                remoteConfigData["enable_ads_start"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableAdsStart(it)
                }
                remoteConfigData["enable_lock_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableLockRemote(it)
                }
                remoteConfigData["number_click_to_show_iap_sale"]?.getLong()?.let {
                    // Passed as a Long, unlike the other click and number settings, which are
                    // converted to Int.
                    SharedPrefsUtil.getInstance().setNumberClickToShowIapSale(it)
                }
                // One remote boolean drives two preferences, so the floating button flag always
                // follows the Black Friday flag whenever the key is present.
                remoteConfigData["enable_iap_black_friday"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableIapBlackFriday(it)
                    SharedPrefsUtil.getInstance().setShowFloatingButton(it)
                }
                remoteConfigData["ads_format_test"]?.getString()?.let {
                    SharedPrefsUtil.getInstance().setTypeAdsConfig(it)
                }
                remoteConfigData["enable_iap_noel"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setIsNoelEnable(it)
                }
                remoteConfigData["testing_config_new_script"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingScriptRemoteAction(it)
                }
                remoteConfigData["number_show_sale"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberShowSale(it.toInt())
                }
                remoteConfigData["new_roku_remote_logic"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setNewControlLogic(it)
                }
                // Last copy on the cached path. There is no completion signal, so readers cannot
                // tell from this view model when the copy has finished.
                remoteConfigData["enable_trial_iap"]?.getBoolean()
                    ?.let { SharedPrefsUtil.getInstance().setIsEnableTrialIap(it) }
            }
        }
    }

    /**
     * Reached only when the cached map is empty. It does no work itself; it registers a callback,
     * and the outcome arrives later in onSuccess or onFail.
     */
    private fun fetchRemoteConfigFail() {
        IKSdkController.fetchNewRemoteConfigData(object : IKNewRemoteConfigCallback {
            // Repeats the cached-path copy key by key, with three differences. It also reads
            // enable_iap_new, and the Black Friday block resets an extra flag. There is no
            // emptiness check, so an empty map still logs "success" and runs the null-defaulted
            // writes.
            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
                // Measured from the same startTime, so this time includes the wasted cached read
                // plus the network fetch.
                val loadTime = (System.currentTimeMillis() - startTime)
                val internetStatus = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadRemoteConfig("success", loadTime, internetStatus)

                val isUseSubWeek = data["use_sub_week"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.IS_USE_SUB_WEEK, isUseSubWeek)

                val numberAdsTabMain = data["number_ads_tab"]?.getLong()
                SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_TAB, numberAdsTabMain)

                // Same presence check as the cached path: an absent count leaves the stored one in
                // place.
                val numberAdsRemote = data["number_ads_remote"]?.getLong()
                if (numberAdsRemote != null) {
                    SharedPrefsUtil.getInstance().setNumberAdsRemote(numberAdsRemote)
                }

                val numberClickShowIapAds =
                    data["number_show_iap_ads"]?.getLong()
                SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, numberClickShowIapAds)

                val idTestSub = data["list_id_test_sub"]?.getString()
                SharedPrefsUtil.getInstance().put(Const.KEY_LIST_ID_TEST_SUB, idTestSub)

                val iapConfig = data["iap_config"]?.getString()
                SharedPrefsUtil.getInstance().put(Const.KEY_IAP_CONFIG, iapConfig)

                val isUsePrivateListener =
                    data["is_use_private_listener"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_USE_PRIVATE_LISTENER, isUsePrivateListener)

                val checkPrivateListener =
                    data["check_private_listener"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_CHECK_PRIVATE_LISTENER, checkPrivateListener)

                val checkTier = data["check_tier"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.KEY_TIER, checkTier)

                val usePlashBiddy = data["use_splash_biddy"]?.getBoolean()
                SharedPrefsUtil.getInstance().put(Const.IS_USE_PLASH_BIDDY, usePlashBiddy)

                val keyEvent = data["key_event"]?.getString()
                // Same literal key as the cached path. Both paths must keep this string identical.
                SharedPrefsUtil.getInstance().put("KEY_EVENT_NAME", keyEvent)

                data["enable_premium_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnablePremiumRemote(it)
                }
                data["enable_expired_premium"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setExpiredPremium(it)
                }
                data["enable_intro"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableIntro(it)
                }
                data["enable_video_new"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableVideoNew(it)
                }
                data["enable_trial_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableTrialRemote(it)
                }
                // Same 32-bit truncation as the cached path applies to these Long-to-Int
                // conversions.
                data["number_use_channel"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberUseChannel(it.toInt())
                }
                data["number_use_mirror"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberUseMirror(it.toInt())
                }
                data["enable_sale_d1"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableSaleD1(it)
                }
                data["key_upgrade_premium"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setUpgradePremium(it)
                }
                data["key_upgrade_premium_ss2"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setUpgradePremiumSs2(it)
                }
                data["key_sale_two_package"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingSale2(it)
                }
                data["key_testing_segment"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingSegment(it)
                }
                data["enable_campaign"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableCampaign(it)
                }
                data["number_config_normal"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigNormal(it.toInt())
                }
                data["number_config_discount"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigDiscount(it.toInt())
                }
                data["number_config_sale"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigSale(it.toInt())
                }
                data["number_config_reward"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigReward(it.toInt())
                }
                data["number_config_reward_cancel"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberConfigRewardCancel(it.toInt())
                }
                data["number_ads_remote_unusual"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL,
                        it
                    )
                }
                data["language_first"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setLanguageFirst(it)
                }
                //intro
                data["is_next_reload_intro"]?.getBoolean().let {
                    SharedPrefsUtil.getInstance().put(Const.IS_NEXT_RELOAD_INTRO, it)
                }
                data["new_intro"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setNewIntro(it)
                }
                // Defaults to true and 0 here too, so both preferences are overwritten on every
                // fetched success.
                SharedPrefsUtil.getInstance().setNewIntro2(data["new_intro2"]?.getBoolean() ?: true)
                SharedPrefsUtil.getInstance().setTypeIntro(data["intro_type"]?.getLong()?.toInt() ?: 0)
                data["type_ad_new_intro"]?.getString()?.let {
                    SharedPrefsUtil.getInstance().setTypeAdNewIntro(it)
                }
                data["enable_ads_start"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableAdsStart(it)
                }
                data["enable_lock_remote"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableLockRemote(it)
                }
                // Read only on the fetched path. When the cached map is used, this preference is
                // never updated.
                data["enable_iap_new"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableIapNew(it)
                }
                data["number_click_to_show_iap_sale"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberClickToShowIapSale(it)
                }
                // Whenever the key is present, it updates both the Black Friday and
                // floating-button flags and clears the showed-default flag. That clearing happens
                // only on this path.
                data["enable_iap_black_friday"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setEnableIapBlackFriday(it)
                    SharedPrefsUtil.getInstance().setShowFloatingButton(it)
                    SharedPrefsUtil.getInstance().setShowedIapDefaultBlackFriday(false)
                }
                data["ads_format_test"]?.getString()?.let {
                    SharedPrefsUtil.getInstance().setTypeAdsConfig(it)
                }
                data["enable_iap_noel"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setIsNoelEnable(it)
                }
                data["testing_config_new_script"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setTestingScriptRemoteAction(it)
                }
                data["number_show_sale"]?.getLong()?.let {
                    SharedPrefsUtil.getInstance().setNumberShowSale(it.toInt())
                }
                data["new_roku_remote_logic"]?.getBoolean()?.let {
                    SharedPrefsUtil.getInstance().setNewControlLogic(it)
                }
                data["enable_trial_iap"]?.getBoolean()
                    ?.let { SharedPrefsUtil.getInstance().setIsEnableTrialIap(it) }
            }

            // Nothing is written to preferences here, so previously stored values remain in
            // effect. The error argument is not used beyond sending a "fail" event.
            override fun onFail(error: IKError?) {
                val loadTime = (System.currentTimeMillis() - startTime)
                val internetStatus = SharedPrefsUtil.getInstance().getInternetStatus()
                // Load time runs from startTime to the failure report, with the internet status
                // attached as in the success cases.
                trackingSdkLoadRemoteConfig("fail", loadTime, internetStatus)
            }
        })
    }

    /**
     * Reads the stored session directly. It is not affected by the remote-config copy.
     */
    fun getUserSession() = SharedPrefsUtil.getInstance().getUserSession()
    /**
     * Returns whatever is stored at call time. If called before the copy above has written
     * enable_ads_start, it returns the earlier value.
     */
    fun enableAdsStart() = SharedPrefsUtil.getInstance().getEnableAdsStart()
}
