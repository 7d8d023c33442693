/*
 * Runs the given block once, inside a suspending function.
 */
package com.dortalor.sdk.ik_sdk.billing

private suspend fun runBlock(
    block: () -> Unit
) {
    block()

}
