package com.dortalor.sdk.ik_sdk.bootstrap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CancelJobAfterDelayTask {

    suspend fun run(scope: CoroutineScope) {
        // Cancellation happens at once; ready stays true for the whole delay.
        runCatching { BdmHelper.supervisorJob.cancel() }
        // The ready flag is cleared only after 30 s
        delay(30000L)
        // Skipped if this coroutine is cancelled during the delay.
        BdmHelper.ready = false
    }

}
