/*
 * Turns an asynchronous ad load into something a thread can wait on: either outcome releases the
 * latch, and the flag records whether the load succeeded.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class LatchAdLoadListener(
    val loaded: AtomicBoolean,
    val latch: CountDownLatch,
) : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        latch.countDown()
    }

    override fun onAdLoaded() {
        // The flag is set before the countdown, so a thread released from await already reads
        // true.
        loaded.set(true)
        latch.countDown()
    }
}
