/*
 * Waits 30 seconds, then clears the controller's loading flag through setLoading(false).
 */
package com.dortalor.sdk.ik_sdk.loader

import kotlinx.coroutines.delay

internal class DelayedResetTask(
    private val controller: AdapterLoader,
) {
    internal suspend fun run() {
        delay(30 * 1000L)
        controller.setLoading(false)
    }
}
