/*
 * Wraps a suspending block and runs it with the caller's scope as receiver.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import kotlinx.coroutines.CoroutineScope

internal class BlockRunner(
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
