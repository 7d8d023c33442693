/*
 * Suspends on ActivityTracker.awaitCurrentActivity and discards whatever it returns.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

internal object DeferredActionLambda {

    suspend fun run() {
        ActivityTracker.awaitCurrentActivity()
    }
}
