/*
 * Starts three independent IO coroutines under supervisor jobs: two context init tasks and the
 * Adjust id setter. They run concurrently, with no order between them.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class InitAllTasks(private val context: Context) {
    fun run(scope: CoroutineScope): Any? {
        scope.launchWithSupervisorJob(Dispatchers.IO) { ContextInitTaskA(context).run() }
        scope.launchWithSupervisorJob(Dispatchers.IO) { ContextInitTaskB(context).run() }
        // Only this third launch's result is handed back to the caller.
        return scope.launchWithSupervisorJob(Dispatchers.IO) { AdjustIdSetter(context).run(this) }
    }
}
