/*
 * Turns an FCM message bundle into a string map for a notification, or returns null when the
 * message's flag field marks it to be skipped. The flag key is read from SDKDataHolder.FFun, and
 * its value in the bundle is lowercased before isFlagged judges it.
 */
package com.dortalor.sdk.ik_sdk.notification

import android.os.Bundle
import com.dortalor.android.sdk.core.SDKDataHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Collects relevant fields from FCM message bundle. If the bundle's flag value is flagged, returns null.
 *
 * - reads the flag key from SDKDataHolder
 * - returns null when flagged
 * - collects title, body, image
 * - attempts to enrich with sender info and extra metadata when accessible
 */
class PushDataCollector(
    private val scope: CoroutineScope,
    private val bundle: Bundle
) {
    fun collect(): Map<String, String?>? {
        // Any throw while reading cFlag is swallowed and handled like a null key, so collect never
        // fails at this step.
        val key = try {
            SDKDataHolder.FFun.cFlag
        } catch (_: Throwable) { null } ?: ""

        val flagValue = bundle.getString(key, "").lowercase()
        // A null result tells the caller to drop this message entirely.
        if (SDKDataHolder.FFun.isFlagged(flagValue, false)) return null

        val body = bundle.getString("gcm.notification.body", "")
        // A missing title or image becomes an empty string in the map, never null.
        val title = if (bundle.containsKey("gcm.notification.title")) bundle.getString("gcm.notification.title", "") else ""
        val image = if (bundle.containsKey("gcm.notification.image")) bundle.getString("gcm.notification.image", "") else ""

        val map = hashMapOf<String, String?>(
            "ik_hp_ntf_title" to title,
            "ik_hp_ntf_des" to body,
            "ik_hp_ntf_image" to image,
        )

        // Each runCatching block stops at its first throwing line but keeps the entries it already
        // wrote, and a failure in this block does not stop the next one; a missing sent time is
        // stored as "0".
        kotlin.runCatching {
            map["ikn_f_fr"] = bundle.getString("from", "")
            map[SDKDataHolder.FFun.messageMetaKey()] = bundle.getString(SDKDataHolder.FFun.messageMetaKey(), "")
            map[SDKDataHolder.FFun.messageExtraKey()] = bundle.getString(SDKDataHolder.FFun.messageExtraKey(), "")
            map["sent_time"] = bundle.getLong("google.sent_time", 0L).toString()
        }

        kotlin.runCatching {
            map[SDKDataHolder.FFun.payloadKey()] = bundle.getString(SDKDataHolder.FFun.payloadKey(), "")
            map[SDKDataHolder.FFun.payloadExtraKey()] = bundle.getString(SDKDataHolder.FFun.payloadExtraKey(), "")
            map["feature"] = bundle.getString("feature", "")
            map["wait_unlock"] = bundle.getString("wait_unlock", "")
            map["notify_send_id"] = bundle.getString("notify_send_id", "")
            map["data_value"] = bundle.getString("data_value", "")
        }

        // The map is a new mutable HashMap that the caller owns.
        return map
    }
}
