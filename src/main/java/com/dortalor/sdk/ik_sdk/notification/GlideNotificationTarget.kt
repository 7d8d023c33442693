/*
 * Turns the result of a Glide bitmap load into a notification. A loaded image is passed to the
 * service's sendNotification, and a failed load sends the same notification with a null image.
 * Both paths launch a coroutine on the service scope and run the send through BlockRunnerOnce.
 */
package com.dortalor.sdk.ik_sdk.notification

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class GlideNotificationTarget(
    private val service: IkmCoreFMService,
    private val data: Map<String, String?>,
    private val bundle: Bundle,
    private val intent: Intent,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The bitmap goes from Glide's callback into a coroutine on the service scope, because
        // sendNotification is called from there.
        service.scope.launch(SupervisorJob()) {
            val block = BlockRunnerOnce { service.sendNotification(data, resource, bundle, intent) }
            block.run(this)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        service.scope.launch(SupervisorJob()) {
            // A null bitmap still sends the notification, without a picture, when the load fails
            // or times out.
            val block = BlockRunnerOnce { service.sendNotification(data, null, bundle, intent) }
            block.run(this)
        }
    }
}
