package com.dortalor.sdk.ik_sdk.bootstrap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CancelJobAfterDelayTask {

    suspend fun run(scope: CoroutineScope) {
        // The job is cancelled and the ready flag cleared only after 30 s; both are skipped if
        // this coroutine is cancelled during the delay.
        delay(30000L)
        runCatching { BdmHelper.supervisorJob.cancel() }
        BdmHelper.ready = false
    }

}
