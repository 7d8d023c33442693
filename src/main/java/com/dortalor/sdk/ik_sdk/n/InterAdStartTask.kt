/*
 * Starts an interstitial: it notifies the dialog's listener, sets the countdown label, installs a
 * countdown timer on the dialog, and after three seconds swaps the text label for the image. It
 * reads dialog.contentView, so run() should follow view creation; otherwise only the callback and
 * timer run.
 */
package com.dortalor.sdk.ik_sdk.n

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ad start coroutine
 */
internal class InterAdStartTask(private val dialog: InterAdDialog) {
    suspend fun run() {
        val promise = dialog.contentView
        return coroutineScope {
            dialog.callback?.onAdReward(0)
            val timeAdText: TextView? = promise?.findViewById(R.id.interAd_timeAdText)
            val timeAdImage: ImageView? = promise?.findViewById(R.id.interAd_timeAdImage)

            // 3 seconds delay
            val loadingHandler = launch {
                delay(3000L)
                kotlin.runCatching {
                    timeAdText?.visibility = View.GONE
                    timeAdImage?.visibility = View.VISIBLE
                }
            }

            // Counting down
            timeAdText?.text = (((3000L / 1000) - 1L)).toString()
            dialog.countdownTimer = InterAdCountdownTimer(timeAdText, dialog, timeAdImage)
            dialog.countdownTimer?.start()
            // run() returns only after the delayed swap has finished.
            loadingHandler.join()
        }
    }
}
