/*
 * Suspends for 60,000 ms, then calls the loader's onTimeout with false.
 */
package com.dortalor.sdk.ik_sdk.loader

import kotlinx.coroutines.delay

internal class AdLoadTimeoutTask(private val loader: AdapterLoader) {
    suspend fun run() {
        delay(60000L)
        loader.onTimeout(false)
    }
}
