/*
 * Daily reminder worker, plus the postNotification helper that both reminder workers use. The
 * worker picks one of three message strings at random and posts it under the app name.
 * postNotification builds a PendingIntent to SplashActivity carrying the click code and ensures
 * the channel exists. It then logs a show event and posts under one fixed id.
 */
package com.norbedex.cast.helper.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norbedex.cast.R
import com.norbedex.cast.ui.splash.SplashActivity
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.tracking.FirebaseTracking

/**
 * The daily reminder MainActivity schedules: a "connect your TV" notification that opens the
 * splash with KEY_CLICK_NOTIFY 1 (tracked as notify_daily_connect).
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        val content = listOf(R.string.des_daily_1, R.string.des_daily_2, R.string.des_daily_3).random()
        postNotification(
            context, context.getString(R.string.app_name), context.getString(content),
            1, "notify_daily_connect"
        )
        // Always succeeds, so WorkManager never retries a run.
        return Result.success()
    }
}

/**
 * Every reminder uses this id, so a new one replaces whichever reminder is still showing.
 */
internal const val REMINDER_NOTIFICATION_ID = 8787

/** Posts a reminder that opens SplashActivity with the given KEY_CLICK_NOTIFY value. */
internal fun postNotification(context: Context, title: String, content: String, clickNotify: Int, trackName: String) {
    val intent = Intent(context, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra(Const.KEY_CLICK_NOTIFY, clickNotify)
    // clickNotify doubles as the request code, so each click value gets its own PendingIntent.
    // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
    val pendingIntent = PendingIntent.getActivity(
        context, clickNotify, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // The channel id is the notification id's text, 8787.
    val channelId = "$REMINDER_NOTIFICATION_ID"
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O. Re-creating one on every post is allowed and does not
    // reset its importance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
        )
    }
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.mipmap.ic_notify_defautl)
        .setContentTitle(title)
        .setContentText(content)
        .setStyle(NotificationCompat.BigTextStyle().bigText(content))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .build()
    FirebaseTracking.trackNotifyNew(context, "show", trackName)
    notificationManager.notify(REMINDER_NOTIFICATION_ID, notification)
}
