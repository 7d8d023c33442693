package com.dortalor.sdk.ik_sdk.notification

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

/**
 * Resizes the bitmap and sets it as the notification's large icon.
 *
 * @param service The service instance
 * @param bitmap The bitmap to show
 * @param builder The NotificationCompat.Builder to add large icon
 */
class LargeIconLoader(
    private val service: IkmCoreFMService,
    private val bitmap: Bitmap,
    private val builder: NotificationCompat.Builder
) {
    fun load(): NotificationCompat.Builder? {
        // The large icon is capped at 80 * 1024 bytes (81,920), much smaller than the big picture
        // limit.
        val resized = service.resizeToMaxBytes(bitmap, 80 * 1024)
        // A failed resize returns null, leaving the builder without a large icon.
        if (resized == null) return null
        return builder.setLargeIcon(resized)
    }
}
