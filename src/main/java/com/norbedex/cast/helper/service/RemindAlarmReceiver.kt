/*
 * Shows a sale reminder notification when a broadcast arrives, but only while IapUtils.isPayment()
 * returns false. onReceive loads candidate titles and texts from string resources, picks one of
 * each at random and passes them to sendNotification. sendNotification rechecks the payment state
 * and builds a high-priority ongoing notification that opens SplashActivity. It ensures the
 * channel exists on Android O and later, logs a tracking event, and posts under the fixed id
 * NOTIFY_REMIND_RECENT. Because that id is cancelled and then reused, only one such notification
 * is shown at a time.
 */
package com.norbedex.cast.helper.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import com.norbedex.cast.R
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.SplashActivity
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.tracking.FirebaseTracking

class RemindAlarmReceiver : BroadcastReceiver() {

  companion object {
    /**
     * Used as the notification id, as the content PendingIntent request code and, as text, as the
     * channel id.
     */
    const val NOTIFY_REMIND_RECENT = 8686
    const val ACTION = "com.norbedex.cast.NOTIFY_ACTION"
  }

  /**
   * Returns null when the context is null or the lookup throws, so the caller simply skips that
   * string.
   */
  fun Context?.getStringRes(@StringRes id: Int): String? {
    return try {
      this?.resources?.getString(id)
    } catch (e: Exception) {
      null
    }
  }


  override fun onReceive(context: Context, intent: Intent) {
    // Comparing with false means a null result also suppresses the notification.
    if (IapUtils.isPayment() == false) {
      val listText = ArrayList<String>()
      val listTitle = ArrayList<String>()
      context.getStringRes(R.string.text_content_sale_not_purchase2)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase3)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase4)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase5)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase6)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase7)?.run { listText.add(this) }
      context.getStringRes(R.string.text_content_sale_not_purchase8)?.run { listText.add(this) }

      context.getStringRes(R.string.text_title_sale_not_purchase2)?.run { listTitle.add(this) }
      context.getStringRes(R.string.text_title_sale_not_purchase3)?.run { listTitle.add(this) }
      context.getStringRes(R.string.text_title_sale_not_purchase4)?.run { listTitle.add(this) }
      context.getStringRes(R.string.text_title_sale_not_purchase5)?.run { listTitle.add(this) }
      // random() throws on an empty list, for example when every lookup failed. runCatching
      // absorbs that, and no notification is sent.
      runCatching {
        sendNotification(context, listTitle.random(), listText.random())
      }
    }
  }

  @SuppressLint("LaunchActivityFromNotification", "UnspecifiedImmutableFlag")
  fun sendNotification(context: Context, title: String, messageBody: CharSequence) {
    // Rechecked so that direct callers of sendNotification also respect the payment state.
    if (IapUtils.isPayment() == false) {
      val intent = Intent(context, SplashActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      intent.action = ACTION
      // A tap delivers ACTION and KEY_CLICK_NOTIFY set to 5 to SplashActivity.
      intent.putExtra(Const.KEY_CLICK_NOTIFY, 5)

      // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
      // code. An explicit mutability flag is required when targeting Android 12 and later.
      val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      val pendingIntent = PendingIntent.getActivity(context, NOTIFY_REMIND_RECENT, intent, flags)

      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // The previous notification is removed first so the new title and text take its place.
      notificationManager.cancel(NOTIFY_REMIND_RECENT)

      val channelId = "$NOTIFY_REMIND_RECENT"
      // setOngoing(true) keeps the notification from being swiped away. The full-screen intent
      // sends a broadcast with action RemindRecentAlarmReceiver rather than opening an activity.
      val notificationBuilder = NotificationCompat.Builder(context, channelId)
          .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setContentTitle(title)
          .setContentText(messageBody)
          .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
          .setSmallIcon(R.mipmap.ic_notify_defautl)
          .setContentIntent(pendingIntent)
          .setOngoing(true)
          .setDefaults(NotificationCompat.DEFAULT_SOUND)
          .setWhen(System.currentTimeMillis())
          .setFullScreenIntent(
              PendingIntent.getBroadcast(
                  context,
                  898989,
                  Intent("RemindRecentAlarmReceiver"),
                  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
              ), true
          )
      // A missing drawable or failed bitmap conversion leaves the notification without a large
      // icon instead of aborting.
      runCatching {
        val bitmap = ContextCompat.getDrawable(context, R.drawable.img_notify_sale)?.toBitmapOrNull()
        notificationBuilder.setLargeIcon(bitmap)
      }
      // From O a notification is not shown unless its channel exists. Creating the channel again
      // with the same id on every call is allowed.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channelId, ACTION, NotificationManager.IMPORTANCE_HIGH)
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.description = ACTION
        notificationManager.createNotificationChannel(channel)
      }
      // The event is tracked before posting, so it is logged even if notify throws.
      FirebaseTracking.trackNotifyNew(context, "show", "notify_sale")
      runCatching {
        notificationManager.notify(NOTIFY_REMIND_RECENT, notificationBuilder.build())
      }
    }
  }
}
