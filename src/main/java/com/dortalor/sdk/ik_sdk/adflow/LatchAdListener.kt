/*
 * Lets a thread block on a load outcome through a shared flag and a latch.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class LatchAdListener( private val success: AtomicBoolean, private val latch: CountDownLatch,
) : AdLoadListener {
    /**
     * Setting the flag before countDown makes true visible once await returns.
     */
    override fun onAdLoaded() { success.set(true); latch.countDown() }
    override fun onAdLoadFail(error: IKAdError) { latch.countDown() }
}
