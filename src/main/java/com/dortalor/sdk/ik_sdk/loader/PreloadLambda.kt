package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

internal class PreloadLambda(
    private val semaphore: Semaphore,
    private val dto: IKAdapterDto,
    private val owner: AdapterLoader,
    private val coroutineScope: CoroutineScope,
    private val loadedFlag: AtomicBoolean,
    private val doneLatch: CountDownLatch
) {

    suspend fun run() {
        // Limits how many preloads run at once; the finally block frees the permit and counts
        // down even if load throws.
        semaphore.acquire()
        try {
            if (dto.enablePreload == true) {
                val result = owner.load(coroutineScope, dto)
                if (result) loadedFlag.set(true)
            }
        } finally {
            // Counted down whether or not preload is enabled, so waiters always see this one.
            doneLatch.countDown()
            semaphore.release()
        }
    }
}
