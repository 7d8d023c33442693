/*
 * Clears the shared loading flag thirty seconds after it starts, unless the coroutine is cancelled
 * first.
 */
package com.dortalor.sdk.ik_sdk.adapter

import kotlinx.coroutines.delay

internal suspend fun resetLoadingFlagJob() = run {
    delay(30_000L)
    MaxMediationState.loadingFlag.set(false)
}
