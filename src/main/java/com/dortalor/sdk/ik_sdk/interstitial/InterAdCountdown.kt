package com.dortalor.sdk.ik_sdk.interstitial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterAdH5View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts the countdown on an H5 interstitial view: notifies the ad event callback, starts the
 * view's timer, and after three seconds hides the time text and shows the time image.
 */
internal class InterAdCountdown(private val view: IkmInterAdH5View) {

    suspend fun CoroutineScope.start() {
        view.adEventCallback?.onAdReward(0)
        val timeText = view.findViewById<TextView>(R.id.interAd_timeAdText)
        val timeImage = view.findViewById<ImageView>(R.id.interAd_timeAdImage)
        val ms = 3_000L
        // The swap runs in a child of the receiver scope, so cancelling that scope before three
        // seconds skips it.
        val rewardJob = launch {
            delay(ms)
            runCatching {
                timeText?.visibility = View.GONE
                timeImage?.visibility = View.VISIBLE
            }
        }
        // With a three-second countdown, the first text shown is 3000 / 1000 - 1 = 2.
        timeText?.text = (3_000 / 1000 - 1).toLong().toString()
        view.timer = CountdownTextImageTimer(timeText, view, timeImage).also { it.start() }
        // start() suspends until the swap job finishes, about three seconds.
        rewardJob.join()
    }
}
