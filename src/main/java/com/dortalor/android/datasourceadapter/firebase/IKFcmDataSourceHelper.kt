/*
 * Implements the FCM notification contract with fixed rules. Hyper mode comes from
 * IKDataSourceConstants.activeHyper, and a full-screen intent is attached whenever one is given.
 * The permission check chooses its test by API level, and any exception it throws becomes false.
 */
package com.dortalor.android.datasourceadapter.firebase

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dortalor.android.datasourceadapter.IKDataSourceConstants

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal object IKFcmDataSourceHelper : IKBaseFcmDataSourceServiceInterface {

    override fun activeHyper(): Boolean {
        return IKDataSourceConstants.activeHyper
    }

    override fun setNotifyFSI(
        notificationBuilder: NotificationCompat.Builder,
        intent: PendingIntent?,
        highPriority: Boolean
    ) {

        // A null intent leaves the builder unchanged; otherwise the intent is set with the
        // high-priority flag true.
        if (intent != null) {
            notificationBuilder.setFullScreenIntent(intent, true)
        }
    }

    override fun canUseFullScreenIntent(
        context: Context,
        notificationManager: NotificationManager
    ): Boolean {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 34 the NotificationManager decides. On API 29 to 33 the manifest
                // permission grant is checked; for example, on API 31 the result is true only if
                // USE_FULL_SCREEN_INTENT is granted.
                if (Build.VERSION.SDK_INT >= 34) {
                    notificationManager.canUseFullScreenIntent()
                } else {
                    ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.USE_FULL_SCREEN_INTENT"
                    ) == PackageManager.PERMISSION_GRANTED
                }
            } else {
                // Below API 29 no check is made and the result is true.
                true
            }
        }.getOrDefault(false)

    }
}
