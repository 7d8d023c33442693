/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.dortalor.sdk.ik_sdk.ads4

import kotlinx.coroutines.delay

suspend fun delayCoroutine() {
    delay(1000)
}
