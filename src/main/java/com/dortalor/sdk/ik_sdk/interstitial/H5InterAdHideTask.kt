/*
 * Waits the given number of milliseconds, then hides the text view, shows the image view and
 * clears the activity's countdown flag, which is cleared even if changing the views throws.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.activity.IKInterAdH5Activity
import kotlinx.coroutines.delay

internal class H5InterAdHideTask(
    private val delayRef: Long,
    private val activity: IKInterAdH5Activity,
    private val hiddenTextView: TextView?,
    private val shownImageView: ImageView?
) {
    suspend fun run() {
        delay(delayRef)
        // Failures while toggling the views are ignored
        runCatching {
            hiddenTextView?.setVisibility(View.GONE)
            shownImageView?.setVisibility(View.VISIBLE)
        }

        activity.isCountingDown = false
    }
}
