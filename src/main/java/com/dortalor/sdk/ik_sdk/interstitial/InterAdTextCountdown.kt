package com.dortalor.sdk.ik_sdk.interstitial

import android.os.CountDownTimer
import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity

/**
 * Countdown timer that shows the remaining seconds and turns into a close mark when it ends.
 *
 * @param millis        Total countdown duration in milliseconds.
 * @param countdownText The TextView to update with remaining seconds; may be null.
 * @param activity      The host IkmInterAdActivity to notify when the timer ends.
 */
internal class InterAdTextCountdown(
    millis: Long,
    private val countdownText: TextView?,
    private val activity: IkmInterAdActivity
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms remaining shows "2".
        countdownText?.text = (millisUntilFinished / 1000).toString()
    }

    /**
     * CountDownTimer calls this once the full duration has elapsed; clearing the flag tells the
     * activity the countdown no longer blocks closing.
     */
    override fun onFinish() {
        countdownText?.text = " (X) "
        activity.countdownActive = false
    }
}
