/*
 * Records the outcome of one first-load attempt for an adapter. Either callback traces the result,
 * increments the shared loaded or failed counter and resumes the coroutine waiting on it.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.sdk.ik_sdk.ads4.LoadFirstAdFailLog
import com.dortalor.sdk.ik_sdk.ads4.LoadFirstAdLoadedLog
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class FirstAdLoadListener(
    private val loadedCount: AtomicInteger,
    private val continuation: CancellableContinuation<Unit>,
    private val dto: IKAdapterDto,
    private val failedCount: AtomicInteger
) : AdLoadListener {
    override fun onAdLoaded() {
        ConsentRepository.trace("loadFirstAds", LoadFirstAdLoadedLog(dto))
        loadedCount.incrementAndGet()
        // Resuming a continuation that was already resumed or cancelled would throw, so only an
        // active one is resumed, while the counters still increase on every call.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onAdLoadFail(error: IKAdError) {
        ConsentRepository.trace("loadFirstAds", LoadFirstAdFailLog(dto, error))
        failedCount.incrementAndGet()
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
