package com.dortalor.sdk.ik_sdk.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Polls every 200 ms for up to 3 s until the SDK is initialized, then runs the load.
fun waitForAdBlock(load: () -> Unit): suspend CoroutineScope.() -> Unit = block@{
    var waited = 0L
    while (waited < 3000L) {
        // The load runs once, either as soon as initialization is seen or after the timeout
        // expires.
        if (MaxMediationState.isInitialized) {
            load()
            return@block
        }
        delay(200L)
        waited += 200L
    }
    load()
}
