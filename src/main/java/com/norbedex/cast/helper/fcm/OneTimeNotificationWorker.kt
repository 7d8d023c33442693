/*
 * One-shot reminder worker whose input data picks one of three notifications. All of them go
 * through postNotification, so they share the reminder id and replace each other.
 */
package com.norbedex.cast.helper.fcm

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norbedex.cast.R

/**
 * The reminder MainActivity queues 15 minutes after it stops: a sale offer when a TV was connected
 * (KEY_IS_SALE), else a reminder to reconnect the TV named in KEY_DEVICE_NAME, or to find one when
 * no device was loaded.
 */
class OneTimeNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // The sale flag is checked first and wins even when a device was loaded.
        if (inputData.getBoolean("KEY_IS_SALE", false)) {
            postNotification(
                context, context.getString(R.string.notification_title_sale),
                context.getString(R.string.notification_content_sale), 5, "notify_sale"
            )
        } else if (inputData.getBoolean("KEY_IS_LOADED_DEVICE", false)) {
            // When the input has no device name, the app name becomes the title.
            val deviceName = inputData.getString("KEY_DEVICE_NAME") ?: context.getString(R.string.app_name)
            postNotification(
                context, deviceName, context.getString(R.string.connect_tv), 2, "notify_remind_connect"
            )
        } else {
            // Uses the same click code and track name as the reconnect case, so the splash cannot
            // tell the two apart by KEY_CLICK_NOTIFY.
            postNotification(
                context, context.getString(R.string.notification_title_device_not_loaded),
                context.getString(R.string.notification_content_device_not_loaded), 2, "notify_remind_connect"
            )
        }
        return Result.success()
    }
}
