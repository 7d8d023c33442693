/*
 * Builds and shows an ongoing "Now Playing" notification under id 99 and cancels it again.
 * buildNotification posts the notification itself and returns a second instance built from the
 * same builder. removeNotify cancels id 99, so the two methods must keep the same id. Both
 * branches open SplashActivity through a PendingIntent whose click extra is 1 on API 26 and above
 * and 2 below, and each call logs a show event to tracking.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.splash.SplashActivity;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class NotificationUtils {

    private NotificationUtils() {

    }

    public static Notification buildNotification(Context context) {
        final long when = System.currentTimeMillis();

        Notification notification;
        // API 26 and above need a channel; creating one whose id already exists doesn't add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Roku Remote", "Roku Remote", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(true);
            // Sound is switched off for this channel.
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra(Const.KEY_CLICK_NOTIFY, 1);
            // A fresh action per call makes each Intent distinct, so getActivity doesn't return an
            // earlier PendingIntent carrying old extras.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            // Together these bring an existing SplashActivity to the top and deliver the intent to
            // it, rather than stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_MUTABLE states mutability explicitly, which API 31 and above require for every
            // PendingIntent.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Roku Remote")
                    .setContentTitle("Roku Remote")
                    .setContentText("Now Playing")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setWhen(when)
                    .setSmallIcon(R.mipmap.ic_notify_defautl)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notify_defautl))
                    .setContentIntent(pIntent);
            // Tracking fires on every call, before the notification is posted.
            FirebaseTracking.trackNotifyNew(context, "show", "notify_private_listener");
            // Posting again with id 99 replaces the shown notification rather than adding another.
            notificationManager.notify(99, mBuilder.build());
            // A second build is returned, not the instance just posted.
            notification = mBuilder.build();
        } else {
            // Below API 26 there are no channels, so the Builder is created without a channel id.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra(Const.KEY_CLICK_NOTIFY, 2);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT lets a matching existing PendingIntent take this intent's
            // extras.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            FirebaseTracking.trackNotifyNew(context, "show", "notify_private_listener");
            final NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_notify_defautl)
                            .setContentTitle("Roku Remote")
                            .setContentText("Now Playing")
                            .setWhen(when)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notify_defautl))
                            .setContentIntent(pIntent);
            notificationManager.notify(99, mBuilder.build());
            notification = mBuilder.build();
        }
        return notification;
    }

    public static void removeNotify(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling when nothing is shown does nothing; any failure is printed and swallowed,
            // so callers never see it.
            notificationManager.cancel(99);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
