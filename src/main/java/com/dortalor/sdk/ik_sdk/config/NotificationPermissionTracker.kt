/*
 * Sets up the FCM token first, then reports whether notification permission is granted as a yes/no
 * event, and any failure while reporting is swallowed by runCatching.
 */
package com.dortalor.sdk.ik_sdk.config

import android.content.Context
import com.dortalor.android.sdk.utils.IKUtils
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker

/** Triggers FCM setup and tracks the notification permission state. */
object NotificationPermissionTracker {

    suspend fun track(context: Context) {
        // This call sits outside runCatching, so its exceptions still propagate out of track.
        ActivityTracker.setupFcmToken(context.applicationContext)
        runCatching {
            AdRevenueTracker.trackAdEvent(
                "ik_feature_fcm_track",
                "action" to "post_notify_pms",
                "status" to if (IKUtils.isNotificationPermissionGranted(context)) "yes" else "no"
            )
        }
    }
}
