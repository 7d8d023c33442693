/*
 * Contract for the FCM notification helper: reporting whether hyper mode is on, attaching a
 * full-screen intent to a notification builder, and checking whether the device allows full-screen
 * intents.
 */
package com.dortalor.android.datasourceadapter.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

interface IKBaseFcmDataSourceServiceInterface {
    fun activeHyper(): Boolean
    fun setNotifyFSI(
        notificationBuilder: NotificationCompat.Builder,
        intent: PendingIntent?,
        highPriority: Boolean
    )

    fun canUseFullScreenIntent(context: Context, notificationManager: NotificationManager): Boolean
}
