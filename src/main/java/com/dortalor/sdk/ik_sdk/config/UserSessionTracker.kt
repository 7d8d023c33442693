package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefLong
import com.dortalor.sdk.ik_sdk.prefs.WritePrefLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [UserSessionTracker] centralizes tracking of user session count
 * and first-touch timestamp and sends tracking info via [IKTrackingHelper].
 *
 * Responsibilities:
 * - Increments and persists session count
 * - Stores and reads first-touch timestamp
 * - Logs the session count and first-touch time
 * - Sends one tracking event carrying the session count and first-touch timestamp
 */
object UserSessionTracker {

    /**
     * Each call counts one session, so call it once per session to keep the counter meaningful.
     */
    suspend fun track() {
        val logger = Logger2

        // Retrieve and increment session count
        val sessionCount = withContext(Dispatchers.IO) {
            // Default -1 makes the first session store 0; the read value is what the event
            // reports.
            ReadPrefLong("user_session", -1L)
        }
        withContext(Dispatchers.IO) {
            // Read and write run as separate IO steps, so two concurrent calls can store the same
            // count.
            WritePrefLong("user_session", sessionCount + 1)
        }
        logger.launchLog(3, "", "IKSdk", true) { "user session: ${sessionCount + 1}" }

        // Retrieve or initialize first-touch timestamp
        val firstTouchTimestamp = (DataPrefs.prefs?.getLong("user_first_touch_timestamp", 0L) ?: 0L)
            .let { stored ->
                if (stored == 0L) System.currentTimeMillis()
                    .also { DataPrefs.putLong("user_first_touch_timestamp", it) }
                else stored
            }
        // A stored zero counts as unset, so the timestamp is written once and then reused.
        logger.launchLog(3, "", "IKSdk", true) { "user first touch timestamp: $firstTouchTimestamp" }

        // Send tracking event (session count as read before the increment)
        IKTrackingHelper.sendTracking(
            "ik_info_user",
            "user_session" to sessionCount.toString(),
            "user_first_touch_timestamp" to firstTouchTimestamp.toString(),
        )
    }
}
