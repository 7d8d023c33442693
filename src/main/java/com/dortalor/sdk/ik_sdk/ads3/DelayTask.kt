/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.dortalor.sdk.ik_sdk.ads3

import kotlinx.coroutines.delay

suspend fun delayTask() {
    delay(1000)
}
