package com.dortalor.sdk.ik_sdk.notification

import android.app.Notification
import android.app.NotificationManager

/**
 * Final handler to post the notification.
 *
 * @param manager The NotificationManager instance
 * @param notification The final Android Notification to display
 */
class NotificationPoster(
    private val manager: NotificationManager,
    private val notification: Notification
) {
    fun post() {
        // The id is fixed, so each post replaces the previous notification from this poster
        // instead of stacking.
        val id = 899896
        manager.notify(id, notification)
    }
}
