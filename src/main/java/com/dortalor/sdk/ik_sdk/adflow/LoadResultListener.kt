/*
 * Bridges an AdLoadListener to a blocking wait: each outcome counts the latch down and only
 * success sets the flag, so the waiter reads it after await returns.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class LoadResultListener(
    private val success: AtomicBoolean,
    private val latch: CountDownLatch
): AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        latch.countDown()
    }

    override fun onAdLoaded() {
        success.set(true)
        latch.countDown()
    }
}
