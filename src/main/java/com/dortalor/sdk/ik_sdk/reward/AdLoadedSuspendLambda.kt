/*
 * Wraps a RewardLoadCallback as a coroutine block that reports a loaded ad, ignoring the scope it
 * receives.
 */
package com.dortalor.sdk.ik_sdk.reward

import kotlinx.coroutines.CoroutineScope

internal class AdLoadedSuspendLambda(
    private val callback: RewardLoadCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onAdLoaded()
    }
}
