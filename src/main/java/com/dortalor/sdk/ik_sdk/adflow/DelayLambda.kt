/*
 * Suspends the calling coroutine for 1000 ms and ignores the given scope.
 */
package com.dortalor.sdk.ik_sdk.adflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
    }
}
