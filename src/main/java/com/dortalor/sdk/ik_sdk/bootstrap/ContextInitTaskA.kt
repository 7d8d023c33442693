/*
 * Builds the Adjust configuration from AdConfigKeys, logs it, registers an attribution listener
 * and then starts the Adjust SDK. It sets the Firebase "user_campaign" property twice: first from
 * the network name saved in DataPrefs by an earlier run, then again from the network Adjust
 * reports. ActivityTracker.attributionMatched is shared, sticky state. Once it is true, neither
 * path evaluates it again, and it is only written while campaignAttributionEnabled is set. The
 * attribution handler saves the reported network for the next run and passes a copy of the
 * attribution to ActivityTracker.attributionListener.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs

class ContextInitTaskA(private val context: Context) {

    fun run() {
        // The app token is trimmed here and in both log lines, so what is logged matches what
        // Adjust receives.
        val adjustConfig = AdjustConfig(
            context,
            AdConfigKeys.adjustAppToken.trim(),
            AdConfigKeys.adjustEnvironment,
        )
        // The Facebook app id is optional; a failure here is ignored
        runCatching {
            adjustConfig.setFbAppId(context.getString(IKDataSourceHelper.getFacebookApplicationId()))
        }

        launchAsyncLog(3, "", "AdjustConfig", true) {
            "token = ${AdConfigKeys.adjustAppToken.trim()}, environment = ${AdConfigKeys.adjustEnvironment}"
        }

        logAdjustConfig {
            "token = ${AdConfigKeys.adjustAppToken.trim()}, environment = ${AdConfigKeys.adjustEnvironment}"
        }

        // A missing prefs object or key gives "". The value is lowercased to match the lowercase
        // comparison against BigoNetworkNames; for example, a stored "XYZ" is looked up as "xyz".
        val adjustNetwork = (DataPrefs.prefs?.getString("adjust_network", "") ?: "")
            .lowercase()

        if (!ActivityTracker.attributionMatched) {
            val matched = BigoNetworkNames.networkNames.contains(adjustNetwork)
            if (AdConfigKeys.campaignAttributionEnabled) {
                // This assignment can also store false, but only while the flag is still false, so
                // it never clears an earlier match.
                ActivityTracker.attributionMatched = matched
            }
        }

        // Classification: if matched and the network is in bigoNames the value is "bigo"; if
        // matched otherwise it is "meta"; if not matched it is "none".
        FirebaseAnalytics.getInstance(context).setUserProperty(
            "user_campaign",
            if (ActivityTracker.attributionMatched) {
                if (BigoNetworkNames.bigoNames.contains(adjustNetwork)) "bigo" else "meta"
            } else {
                "none"
            }
        )
        // Attribution callback impl
        adjustConfig.setOnAttributionChangedListener {
            onAttributionChanged(context, it)
        }

        // Initialise the SDK.
        Adjust.initSdk(adjustConfig)
    }

    private companion object {

        /**
         * This repeats the classification in run(), but with the network from the new attribution
         * instead of the saved one.
         */
        fun onAttributionChanged(context: Context, attribution: AdjustAttribution?) {
            if (!ActivityTracker.attributionMatched) {
                // A null attribution or network gives a null argument, which is not found, so it
                // leaves the match false.
                val result = BigoNetworkNames.networkNames.contains(
                    attribution?.network?.lowercase()
                )
                if (AdConfigKeys.campaignAttributionEnabled) {
                    ActivityTracker.attributionMatched = result
                }
            }

            val user_campaign = if (ActivityTracker.attributionMatched) {
                if (BigoNetworkNames.bigoNames.contains(attribution?.network?.lowercase()))
                    "bigo" else "meta"
            } else "none"

            FirebaseAnalytics.getInstance(context).setUserProperty(
                "user_campaign", user_campaign
            )
            // A null network is saved as "", so the next run() classifies it as unmatched unless
            // attributionMatched is already true.
            val adjustNetwork = attribution?.network?.lowercase() ?: ""
            DataPrefs.prefs?.edit()?.putString("adjust_network", adjustNetwork)?.apply()

            // The listener may be unset. A null attribution still delivers an IKAdjustAttribution
            // whose fields are all null.
            ActivityTracker.attributionListener?.onChanged(
                IKAdjustAttribution().also {
                    it.trackerToken = attribution?.trackerToken
                    it.trackerName = attribution?.trackerName
                    it.network = attribution?.network
                    it.campaign = attribution?.campaign
                    it.adgroup = attribution?.adgroup
                    it.creative = attribution?.creative
                    it.clickLabel = attribution?.clickLabel
                    it.costType = attribution?.costType
                    it.costAmount = attribution?.costAmount
                    it.costCurrency = attribution?.costCurrency
                    it.fbInstallReferrer = attribution?.fbInstallReferrer
                }
            )
            logHandleFunc("AdjustConfig") {
                "OnAttributionChangedListener = $attribution"
            }
        }
    }
}
