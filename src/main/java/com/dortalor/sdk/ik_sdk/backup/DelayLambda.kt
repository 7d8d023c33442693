/*
 * Suspends the calling coroutine for 1000 ms without blocking its thread.
 */
package com.dortalor.sdk.ik_sdk.backup

import kotlinx.coroutines.delay

suspend fun delayLambda() {
    delay(1000)
}
