package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import java.util.Locale

/**
 * Resolves the user's region and subscribes to the matching topic. When
 * [AdConfigCache.isAmLevel] is set, the topics are cleared and only the lean topic is kept.
 */
class RegionTopicSubscriber(private val context: Context) {

    suspend fun subscribe() {
        // Clear the topics and subscribe to the lean topic only.
        if (AdConfigCache.isAmLevel()) {
            runCatching {
                PremiumChecker.clearTopics()
                // The inner runCatching keeps a failed send from escaping; a failure in
                // clearTopics skips the send entirely.
                runCatching { PremiumChecker.sendTopic("ikn_sdk_topic_lean") }
            }
            // Returning here skips region resolution, so no region topic is sent in this mode.
            return
        }

        runCatching {
            // Resolve region name; treat any failure as unknown.
            val region = runCatching {
                CountryCodeResolver(context).resolve().lowercase(Locale.ROOT)
            }.getOrNull() ?: "ik_ukn"

            when {
                // Regions flagged as unknown are grouped under the "ik_ukn" topic without the lean
                // topic.
                PremiumChecker.isUnknownTopic(region) -> {
                    PremiumChecker.sendTopic("ikn_sdk_tp_ik_ukn")
                }
                region.isNotBlank() -> {
                    // Only a known, non-blank region also gets the lean topic, for example
                    // "ikn_sdk_tp_vn" plus "ikn_sdk_topic_lean".
                    PremiumChecker.sendTopic("ikn_sdk_tp_$region")
                    runCatching { PremiumChecker.sendTopic("ikn_sdk_topic_lean") }
                }
                else -> {
                    PremiumChecker.sendTopic("ikn_sdk_tp_ik_ukn")
                }
            }
        }
    }
}
