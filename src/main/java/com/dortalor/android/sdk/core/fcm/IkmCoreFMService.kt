/*
 * Takes over every FCM delivery and runs HandleFcmMessageLambda with the intent and this service
 * on a main-thread coroutine scope. The public methods offer that handler the stock FCM path
 * (handleIntentSdk), bundle parsing, removal of FCM's own notification and posting of the SDK's
 * notification. sendNotification builds that notification from the parsed title and description,
 * an optional bitmap and a PendingIntent for the given activity intent, which carries the push
 * bundle as extras.
 */
package com.dortalor.android.sdk.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.dortalor.android.datasourceadapter.firebase.IKFcmDataSourceHelper
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.notification.BigPictureLoader
import com.dortalor.sdk.ik_sdk.notification.HandleFcmMessageLambda
import com.dortalor.sdk.ik_sdk.notification.LargeIconLoader
import com.dortalor.sdk.ik_sdk.notification.NotificationPoster
import com.dortalor.sdk.ik_sdk.notification.PushDataCollector
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's FCM service: a message with an SDK notification (ik_hp_ntf_title) becomes the SDK's
 * own notification that opens the app's splash screen; any other message goes the normal FCM way.
 */
open class IkmCoreFMService : FirebaseMessagingService() {

    /**
     * SupervisorJob keeps one failing message job from cancelling the scope and the jobs of later
     * messages; nothing in this class ever cancels the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun handleIntent(intent: Intent) {
        // This override replaces FirebaseMessagingService's own dispatch, so stock handling such
        // as onMessageReceived happens only when handleIntentSdk is called.
        scope.launch(block = HandleFcmMessageLambda(intent, this))
    }

    /** The normal FCM handling of a message that is not the SDK's. */
    fun handleIntentSdk(intent: Intent) {
        // Calls the superclass directly, because the override above bypasses it.
        super.handleIntent(intent)
    }

    /** The screen a notification opens; null lets the SDK use the stored splash or the launcher. */
    open fun splashActivityClass(): Class<*>? = null

    /**
     * Data is gathered by PushDataCollector on the service scope; a null result comes straight
     * from the collector.
     */
    fun parse(bundle: Bundle): Map<String, String?>? = PushDataCollector(scope, bundle).collect()

    /** Removes the notification FCM itself shows for the message, so only the SDK's one stays. */
    fun removeFirebaseDefaultNotifications() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(FCM_NOTIFICATION_TAG, 0)
    }

    fun sendNotification(data: Map<String, String?>, bitmap: Bitmap?, bundle: Bundle, intent: Intent) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating an existing id again does not add a
        // duplicate, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The push bundle travels as extras to the opened screen. NEW_TASK is needed to start an
        // activity from a service, and CLEAR_TOP closes the activities above an instance already
        // in the task.
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The current time, truncated to Int, is the request code, so each notification gets its
        // own PendingIntent instead of UPDATE_CURRENT overwriting an earlier one's extras.
        // FLAG_IMMUTABLE is required from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Title and text come from the ik_hp_ntf_title and ik_hp_ntf_des keys, and a missing key
        // leaves that field null. The small icon comes from the FCM notification params of the
        // bundle.
        var builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(DefaultActivityHolder.resolveNotificationIcon(NotificationParams(bundle), this))
            .setContentTitle(data["ik_hp_ntf_title"])
            .setContentText(data["ik_hp_ntf_des"])
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        if (bitmap != null) {
            // A loader that returns null leaves the builder as it was, so a failed image step
            // keeps the notification without that image.
            builder = LargeIconLoader(this, bitmap, builder).load() ?: builder
            builder = BigPictureLoader(this, bitmap, builder).load() ?: builder
        }
        // A full-screen intent is added only when both helper checks pass; otherwise the
        // notification stays a normal high-priority one.
        if (IKFcmDataSourceHelper.activeHyper() && IKFcmDataSourceHelper.canUseFullScreenIntent(this, manager)) {
            IKFcmDataSourceHelper.setNotifyFSI(builder, pendingIntent, true)
        }
        NotificationPoster(manager, builder.build()).post()
    }

    /** Scales the bitmap down until it takes at most maxBytes; null if it cannot be scaled. */
    fun resizeToMaxBytes(bitmap: Bitmap, maxBytes: Int): Bitmap? = runCatching {
        var result = bitmap
        // Each round halves both sides, cutting the byte count to a quarter. A 1000x1000 ARGB_8888
        // bitmap (4,000,000 bytes) with maxBytes 1,000,000 becomes 500x500 (1,000,000 bytes) after
        // one round and stops. The loop also ends once a side reaches 1 pixel, so the result can
        // still exceed maxBytes.
        while (result.byteCount > maxBytes && result.width > 1 && result.height > 1) {
            result = Bitmap.createScaledBitmap(result, result.width / 2, result.height / 2, true)
        }
        result
    }.getOrNull()

    private companion object {
        // The channel id is fixed, so the app cannot change the importance after the channel is
        // first created; CHANNEL_NAME is the name users see in the system settings.
        const val CHANNEL_ID = "ik_sdk_notification"
        const val CHANNEL_NAME = "Notifications"
        // Tag that removeFirebaseDefaultNotifications cancels, together with id 0.
        const val FCM_NOTIFICATION_TAG = "FCM-Notification"
    }
}
