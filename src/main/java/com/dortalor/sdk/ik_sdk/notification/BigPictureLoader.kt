package com.dortalor.sdk.ik_sdk.notification

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

/**
 * Resizes the bitmap and sets it as the notification's big picture.
 *
 * @param service The service instance
 * @param bitmap The bitmap to show
 * @param builder The NotificationCompat.Builder to set the big picture style on
 */
class BigPictureLoader(
    private val service: IkmCoreFMService,
    private val bitmap: Bitmap,
    private val builder: NotificationCompat.Builder
) {
    fun load(): NotificationCompat.Builder? {
        // The big picture is capped at 1024 * 1000 bytes (1,024,000), which is larger than the
        // large-icon limit.
        val resized = service.resizeToMaxBytes(bitmap, 1024 * 1000)
        // When resizing fails, null is returned and the builder keeps no big picture style.
        if (resized == null) return null
        return builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resized))
    }
}
