/*
 * Handles the splash finish step: every run logs the finish, but only the first run to flip the
 * shared flag shows the splash ad.
 */
package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean

class ShowSplashFinishCoroutine(
    private val finished: AtomicBoolean,
    private val placement: String,
    private val activity: Activity,
    private val callback: AdShowCallback
) {
    fun run() {
        AdShowCoordinator.trackStep("showSplashScreenAd", { "onFinish" })
        // The atomic false-to-true swap lets exactly one caller win, even when several finish at
        // once.
        if (finished.compareAndSet(false, true)) {
            AdShowCoordinator.showSplashAd(placement, activity, callback)
        }
    }
}
