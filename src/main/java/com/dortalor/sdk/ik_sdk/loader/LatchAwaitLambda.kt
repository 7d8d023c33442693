/*
 * Waits for the latch to reach zero behind a suspending call, blocking the current thread while it
 * waits.
 */
package com.dortalor.sdk.ik_sdk.loader

import java.util.concurrent.CountDownLatch

internal class LatchAwaitLambda(
    private val latch: CountDownLatch
) {

    suspend fun awaitLatch() {
        latch.await()
    }
}
