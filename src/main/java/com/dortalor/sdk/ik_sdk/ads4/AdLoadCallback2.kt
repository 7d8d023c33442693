/*
 * Turns an ad load result into a resumption of a suspended coroutine: either callback logs the
 * outcome, may add to a shared success counter, then resumes the waiting continuation.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

class AdLoadCallback2(
    private val successCount: AtomicInteger,
    private val continuation: CancellableContinuation<Unit>,
    private val adKey: String,
    private val adapterDto: IKAdapterDto
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        AdConfigLoader.instance.log("loadAdLabel",AdLoadFailLog(adKey, adapterDto, error))
        // A failure with the READY_CURRENT_AD code is counted as a success; any other failure only
        // resumes the waiter.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) successCount.incrementAndGet()
        // The isActive check skips resuming a cancelled or already resumed continuation, since
        // resuming twice throws.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onAdLoaded() {
        AdConfigLoader.instance.log("loadAdLabel",AdLoadedLog(adKey, adapterDto))
        successCount.incrementAndGet()
        if (continuation.isActive) continuation.resume(Unit)
    }
}
