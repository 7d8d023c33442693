/*
 * Starts three checks concurrently in the given scope and returns true if any of them returns
 * true.
 */
package com.dortalor.sdk.ik_sdk.ads5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelLoadCoroutine(private val flag: Boolean) {
    suspend fun run(scope: CoroutineScope): Boolean {
        val deferredA = scope.async {
            PreloadCoroutine(flag).run()
        }

        val deferredB = scope.async {
            SetFlagLambda(flag)() as Boolean

        }

        val deferredC = scope.async {
            CheckFlagLambda(flag)()
        }

        // The results are awaited in order, so a true from the first returns without waiting for
        // the other two, which keep running in the scope.
        if (deferredA.await()) return true

        if (deferredB.await()) return true

        return deferredC.await()
    }
}
