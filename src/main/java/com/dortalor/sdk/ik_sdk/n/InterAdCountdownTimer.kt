/*
 * Runs a three-second countdown in one-second ticks. Each tick writes the whole seconds left into
 * the text view; at the end the text is hidden and the close image shown.
 */
package com.dortalor.sdk.ik_sdk.n

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Counts the 3 s of the loading dialog down in its text, then shows its close image instead. */
internal class InterAdCountdownTimer(
    private val countdown: TextView?,
    dialog: InterAdDialog,
    private val closeIcon: ImageView?,
) : CountDownTimer(3000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2400 ms left shows "2".
        countdown?.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        runCatching {
            countdown?.visibility = View.GONE
            closeIcon?.visibility = View.VISIBLE
        }
    }
}
