/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.dortalor.sdk.ik_sdk.reward

import kotlinx.coroutines.delay

class PreloadDelayCoroutine {
    suspend fun run() {
        delay(1000L)
    }
}
