/*
 * Holds process-wide state for the FCM feature: a flag raised when a feature notification opens an
 * activity, the time of the last tracked open, and an activity class. scheduleReset arms a
 * main-thread timer that clears the flag after five minutes. Calling it again restarts the timer,
 * and clearing the flag cancels any pending timer. The object also picks the small icon resource
 * for notifications built by IkmCoreFMService, falling back step by step to a bundled drawable.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.NotificationParams
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

object DefaultActivityHolder {

    /**
     * The handler is bound to the main looper, so resetRunnable always runs on the main thread.
     */
    private val mainHandler by lazy(::createMainHandler)
    /**
     * A single Runnable instance is reused so that removeCallbacks can find the one already
     * posted.
     */
    private val resetRunnable = Runnable { resetFeature() }
    var activityClass: Class<*>? = null

    var featureEnabled = false
        set(value) {
            // Only setting false cancels a pending reset; setting true leaves any armed timer
            // running.
            if (!value) {
                mainHandler?.removeCallbacks(resetRunnable)
            }
            field = value
            logHandleFunc("FeatureFcm") { "setValue ff=$featureEnabled" }
        }
    /**
     * Written and read by ActivityCallbacks for its 10-second throttle on tracked opens.
     */
    var lastTrackedTime: Long = 0

    /**
     * 5 × 60,000 = 300,000 ms.
     */
    private val resetDelayMs: Long = 5 * 60_000L               // 5 phút
    fun scheduleReset() {
        logHandleFunc("FeatureFcm") { "callCallback ff=$featureEnabled" }
        mainHandler?.apply {
            // Removing before posting keeps at most one reset pending. Calls at 0 s and 120 s give
            // a single reset at 420 s.
            removeCallbacks(resetRunnable)
            postDelayed(resetRunnable, resetDelayMs)
        }

    }

    private fun createMainHandler(): Handler? = Handler(Looper.getMainLooper())

    private fun resetFeature() {
        featureEnabled = false
    }

    /**
     * Picks the notification small icon: the icon sent with the message, then the FCM default
     * icon meta-data, then the app icon. On Android 8 adaptive icons are skipped.
     */
    internal fun resolveNotificationIcon(params: NotificationParams, appContext: IkmCoreFMService): Int {
        // API 24 and below always get the bundled drawable without any lookup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return R.drawable.baseline_notifications_24

        // Any exception thrown inside this block makes the method return the bundled drawable.
        return runCatching {
            // On any version other than O every found id is accepted. On O, a resource that cannot
            // be loaded counts as unusable.
            fun isUsableIcon(resources: Resources, iconRes: Int): Boolean {
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return true
                return try {
                    resources.getDrawable(iconRes, null) !is AdaptiveIconDrawable
                } catch (e: Resources.NotFoundException) {
                    false
                }
            }
            val resources = appContext.resources
            val packageName = appContext.packageName

            // Ưu tiên icon FCM gửi theo message, có fallback ở 2 loại resource phổ biến.
            params.getString("gcm.n.icon")?.takeIf { it.isNotBlank() }?.let { iconName ->
                val drawableRes = resources.getIdentifier(iconName, "drawable", packageName)
                // getIdentifier returns 0 when no resource has that name and type.
                if (drawableRes != 0 && isUsableIcon(resources, drawableRes)) {
                    // runCatching is inline, so this return exits resolveNotificationIcon
                    // directly.
                    return drawableRes
                }
                val mipmapRes = resources.getIdentifier(iconName, "mipmap", packageName)
                if (mipmapRes != 0 && isUsableIcon(resources, mipmapRes)) {
                    return mipmapRes
                }
            }

            // If the lookup fails, applicationInfo is null, so the meta-data step and the app icon
            // step are both skipped.
            val applicationInfo = runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                }
            }.getOrNull()

            val metaData = applicationInfo?.metaData ?: Bundle.EMPTY

            // The order is: the meta-data default icon if non-zero and usable, else the app icon.
            // That result is checked again, and if it is 0 or unusable the bundled drawable is
            // used.
            val fallbackIcon = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0)
                .takeIf { it != 0 && isUsableIcon(resources, it) } ?: applicationInfo?.icon

                 (fallbackIcon?.takeIf { it != 0 && isUsableIcon(resources, it) } ?: R.drawable.baseline_notifications_24)

        }.getOrDefault(R.drawable.baseline_notifications_24)
    }
}
