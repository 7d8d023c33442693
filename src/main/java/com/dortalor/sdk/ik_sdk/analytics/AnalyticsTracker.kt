/*
 * Acts as the central sink for SDK analytics. Most helpers fill an Android Bundle and pass it to
 * logEventFiltered. That method drops the two FCM-related event names unless
 * AdConfigKeys.skipEventFilter is set, sends the event to Firebase Analytics when an app context
 * exists, and writes a tracking log. logFirebaseEvent follows the same path without the filter and
 * logs through a different logger method. Purchases go to Adjust, with revenue converted from
 * micros. Exceptions inside the helpers are caught and either printed or dropped, so callers do
 * not see them.
 */
package com.dortalor.sdk.ik_sdk.analytics

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPurchaseVerificationResult
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.AdFormatMapper
import com.dortalor.sdk.ik_sdk.bootstrap.BdmHelper
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.bootstrap.StringChunker
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.FirebaseInstances
import java.util.Locale

internal object AnalyticsTracker {
    internal fun onPurchaseVerified(adjustPurchaseVerificationResult: AdjustPurchaseVerificationResult) {
    }
    /**
     * A blank token returns before anything is built. Revenue is priceMicros divided by one
     * million, so 4_990_000 becomes 4.99. Every param entry is also attached as a partner
     * parameter. Product id, purchase token and order id are looked up in the same map and are
     * null when absent. Any failure in the block is dropped silently.
     */
    internal fun trackAdjustPurchase(
        token: String,
        priceMicros: Double,
        currencyCode: String,
        param: HashMap<String, String>
    ) {
        if (token.isBlank()) return

        runCatching {
            val adjustEvent = AdjustEvent(token)
            adjustEvent.setRevenue(priceMicros / 1_000_000, currencyCode)

            for ((key, value) in param) {
                adjustEvent.addPartnerParameter(key, value)
            }

            adjustEvent.setProductId(param["product_id"])
            adjustEvent.setPurchaseToken(param["purchase_token"])
            adjustEvent.setOrderId(param["order_id"])

            Adjust.trackEvent(adjustEvent)

            // The event is tracked first and then submitted for Play Store verification; the
            // verification result is handed to onPurchaseVerified.
            Adjust.verifyAndTrackPlayStorePurchase(adjustEvent) {
                onPurchaseVerified(it)
            }
            logTrackingMessage("trackingAdjustInAppPurchase", 3) {
                formatAdjustPurchaseMessage(token, param)
            }
        }
    }

    internal fun logEventFiltered(eventName: String, bundle: Bundle) {
        // The two FCM events pass this filter only when skipEventFilter is true, so sendFcmToken
        // and trackFcmTopic send nothing to Firebase otherwise.
        if (!AdConfigKeys.skipEventFilter && (eventName == "ik_feature_fcm_track" || eventName == "ik_sdk_f_token")) {
            return
        }
        runCatching {
            // With no context the event is not sent, but the success message is still logged.
            AppContextHolder.context?.let { FirebaseInstances.analytics.logEvent(it, eventName, bundle) }
            logTrackingMessage("logEvent", 3) { formatEventLogMessage(eventName, bundle) }
        }.onFailure {
            logTrackingMessage("logEvent Error", 6) { formatEventErrorMessage(eventName, bundle) }
        }
    }

    /**
     * Adds "status_internet" directly to the caller's bundle and skips the FCM filter by going
     * through logFirebaseEvent.
     */
    internal fun logEventWithNetworkStatus(eventName: String, bundle: Bundle) {
        try {
            bundle.putString("status_internet", if (ActivityTracker.hasInternet) "yes" else "no")
            logFirebaseEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null currency is sent as "USD". The platform is upper-cased with the default locale, and
     * the value is stored as a double. Exceptions are ignored without logging.
     */
    internal fun logAdRevenue(
        eventName: String,
        adValue: Double,
        currencyCode: String?,
        adUnitName: String?,
        adNetwork: String?,
        adPlatform: String,
        adFormat: String,
        screen: String
    ) {
        try {
            val bundle = Bundle().apply {
                putString("ad_platform", adPlatform.uppercase(Locale.getDefault()))
                putString("currency", currencyCode ?: "USD")
                putDouble("value", adValue)
                putString("ad_unit_name", adUnitName)
                putString("ad_network", adNetwork)
                putString("sub_ad_format", adFormat)
                putString("ad_format", AdFormatMapper.mapAdFormat(adFormat))
                putString("ad_id", "")
                putString("placement", screen)
            }
            logEventFiltered(eventName, bundle)
        } catch (_: Exception) {
        }
    }

    internal fun logEventParams(
        eventName: String,
        withFirebase: Boolean = false,
        vararg param: Pair<String, String?>
    ) {
        try {
            val bundle = Bundle().apply {
                // "status_internet" is written first, so a param with that key overwrites it.
                putString("status_internet", if (ActivityTracker.hasInternet) "yes" else "no")
            }
            for (paramPair in param) {
                // Null values are sent as the string "unknown". When a value splits into several
                // chunks, the first chunk keeps the trimmed key and later chunks get the key plus
                // their index. For example, three chunks under "msg" are stored as "msg", "msg1"
                // and "msg2".
                val chunks = StringChunker.chunked(paramPair.second ?: "unknown")
                val pairs = mutableListOf<Pair<String, String>>()
                for ((index, chunk) in chunks.withIndex()) {
                    if (index == 0) {
                        pairs.add(paramPair.first.trim() to chunk)
                    } else {
                        pairs.add((paramPair.first.trim() + index) to chunk)
                    }
                }
                if (pairs.size > 1) {
                    for ((key, value) in pairs) {
                        bundle.putString(key.trim(), value)
                    }
                } else {
                    // With zero or one chunk, the whole value is stored under the trimmed key.
                    bundle.putString(paramPair.first.trim(), paramPair.second ?: "unknown")
                }
            }
            // withFirebase routes the event to logFirebaseEvent, which bypasses the FCM event
            // filter.
            if (withFirebase) {
                logFirebaseEvent(eventName, bundle)
            } else {
                logEventFiltered(eventName, bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun sendFcmToken(currentToken: String?) {
        try {
            val bundle = Bundle()
            val token = currentToken ?: ""
            // The token is split into 1-based keys "f_part_1", "f_part_2", and so on; a null token
            // is treated as an empty string.
            for ((index, part) in StringChunker.chunked(token).withIndex()) {
                bundle.putString("f_part_${index + 1}", part)
            }
            logEventFiltered("ik_sdk_f_token", bundle)
        } catch (_: Throwable) {
        }
        runCatching {
            // This runs independently of the Firebase event above. The token and package name are
            // inserted by string templates, so a null in either appears as the text "null".
            BdmHelper.sendData(
                """{
                    "type":"ikn_sdk_fcm_token",
                    "data":"$currentToken",
                    "appId":"${AppContextHolder.context?.packageName}"
                    }""".trimMargin()
            )
        }
    }

    internal fun trackFcmTopic(actionTopic: String, status: String) {
        runCatching {
            val bundle = Bundle()
            bundle.putString("action", "topic")
            bundle.putString("tp_name", actionTopic)
            bundle.putString("status", status)
            logEventFiltered("ik_feature_fcm_track", bundle)
        }
    }

    /**
     * The message lambda is noinline so that Logger2 can decide whether to build the text at all;
     * the text is built only inside formatTaggedMessage.
     */
    internal inline fun logWithLevel(prefix: String, level: Int, noinline message: () -> String) {
        Logger2.logTracking(level) {
            formatTaggedMessage(prefix, message)
        }
    }

    internal inline fun logTrackingMessage(prefix: String, level: Int, noinline message: () -> String) {
        // The log is forced on when the license level is "lvSdk" or "lvAm"; otherwise Logger2
        // decides whether to write it.
        val logAlways = AdConfigCache.licenseLevel == "lvSdk" || AdConfigCache.licenseLevel == "lvAm"
        Logger2.launchLog(level, "_tracking", "TrackingLog", logAlways) { formatLazyTaggedMessage(prefix, message) }
    }

    /**
     * Joins the prefix and the lazily built message with a colon, so prefix "logEvent" and message
     * "x" give "logEvent:x".
     */
    internal fun formatTaggedMessage(prefix: String, message: () -> String): String = "$prefix:${message()}"

    internal fun formatLazyTaggedMessage(prefix: String, message: () -> String): String = "$prefix:${message()}"

    internal fun formatEventLogMessage(eventName: String, bundle: Bundle): String = "$eventName: $bundle"

    internal fun formatEventErrorMessage(eventName: String, bundle: Bundle): String = "$eventName: $bundle"

    internal fun formatFirebaseEventMessage(eventName: String, bundle: Bundle): String = "$eventName: $bundle"

    internal fun formatFirebaseErrorMessage(eventName: String, bundle: Bundle): String = "$eventName: $bundle"

    internal fun formatAdjustPurchaseMessage(token: String, param: HashMap<String, String>): String = "token=$token,param=$param"

    /**
     * Same sending path as logEventFiltered, but without the FCM filter and logging through
     * logWithLevel instead of the tracking log.
     */
    internal fun logFirebaseEvent(eventName: String, bundle: Bundle) {
        runCatching {
            AppContextHolder.context?.let { FirebaseInstances.analytics.logEvent(it, eventName, bundle) }
            logWithLevel("logEvent", 3) { formatFirebaseEventMessage(eventName, bundle) }
        }.onFailure {
            logWithLevel("logEvent Error", 6) { formatFirebaseErrorMessage(eventName, bundle) }
        }
    }

    /**
     * Builds the same bundle as AdRevenueTracker.trackAdShow but sends it under
     * "ad_track_native_latest".
     */
    internal fun logAdShowEvent(adFormat: String, adStatus: String, screen: String, vararg multiValue: Pair<String, String?>) {
        try {
            val bundle = Bundle().apply {
                putString("status_internet", if (ActivityTracker.hasInternet) "yes" else "no")
                putString("sub_ad_format", adFormat)
                putString("ad_format", AdFormatMapper.mapAdFormat(adFormat))
                putString("placement", screen)
                putString("ad_status", adStatus)
                putString("ad_action", "show")
                for (paramPair in multiValue) {
                    putString(paramPair.first, paramPair.second)
                }
            }
            logEventFiltered("ad_track_native_latest", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
