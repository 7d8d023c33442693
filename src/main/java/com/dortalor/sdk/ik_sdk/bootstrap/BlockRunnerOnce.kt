/*
 * Runs the stored suspending block with the given scope as its receiver on every call.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import kotlinx.coroutines.CoroutineScope

internal class BlockRunnerOnce(
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
