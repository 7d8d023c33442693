package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** Binds an [AdLoadListener] callback to a [CountDownLatch] and an [AtomicBoolean] flag. */
class LatchAdLoadListener(
    private val loaded: AtomicBoolean,
    private val latch: CountDownLatch
) : AdLoadListener {

    override fun onAdLoaded() {
        // The flag is set before countDown, so a thread released from await reads the final
        // result.
        loaded.set(true)
        latch.countDown()
    }

    override fun onAdLoadFail(error: IKAdError) {
        // Failure leaves the flag alone, so an ad another adapter sharing it loaded still counts.
        latch.countDown()
    }
}
