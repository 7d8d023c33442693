/*
 * Turns one ad load attempt into a resumed coroutine: success or failure logs a "loadFirstAds"
 * event for the adapter, bumps the matching shared counter, then resumes the waiting continuation.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdLoadCallback(
    private val loadedCount: AtomicInteger,
    private val continuation: CancellableContinuation<Unit>,
    private val adapter: IKAdapterDto,
    private val failedCount: AtomicInteger
) : AdLoadListener {
    override fun onAdLoaded() {
        val extra = LoadFirstAdLoadedLog(
            adapter
        )
        AdConfigLoader.logEvent(
            name = "loadFirstAds",
            extra = extra
        )

        loadedCount.incrementAndGet()
        // isActive is false once the continuation has been resumed or cancelled, so a second
        // callback is skipped instead of throwing on a double resume.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onAdLoadFail(error: IKAdError) {
        val extra = LoadFirstAdFailLog(
            adapter,
            error
        )
        AdConfigLoader.logEvent(
            name = "loadFirstAds",
            extra = extra
        )
        // The count is raised before resuming, so the caller already sees it when it wakes up.
        failedCount.incrementAndGet()
        if (continuation.isActive) continuation.resume(Unit)
    }
}
