/*
 * Suspends the calling coroutine for one second, then returns nothing.
 */
package com.dortalor.sdk.ik_sdk.ads5

import kotlinx.coroutines.delay

internal class DelayLambda {
    suspend operator fun invoke() { delay(1000) }
}
