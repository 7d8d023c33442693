package com.dortalor.sdk.ik_sdk.reward

import kotlinx.coroutines.delay

/**
 * Suspends the caller for one second without blocking its thread.
 */
internal object WaitSecondTask3 {
    suspend fun run() { delay(1000) }
}
