package com.dortalor.sdk.ik_sdk.interstitial

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.activity.IKInterAdH5Activity

/**
 * Countdown timer that shows the remaining seconds and reveals the close icon when it ends.
 *
 * @param millis    Total countdown duration in milliseconds.
 * @param countdown The TextView to update with remaining seconds; may be null.
 * @param activity  The host IKInterAdH5Activity to notify when the timer ends.
 * @param closeIcon The ImageView to reveal when finished; may be null.
 */
internal class InterAdH5Countdown(
    millis: Long,
    private val countdown: TextView?,
    private val activity: IKInterAdH5Activity,
    private val closeIcon: ImageView?
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        countdown?.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        // View failures are swallowed so the flag below is always cleared.
        try {
            countdown?.visibility = View.GONE
            closeIcon?.visibility = View.VISIBLE
        } catch (_: Throwable) {
        }
        // Cleared even if updating the views failed, so the ad can still be closed.
        activity.countdownActive = false
    }
}
