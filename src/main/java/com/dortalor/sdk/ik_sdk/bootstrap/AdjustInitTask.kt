package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import kotlinx.coroutines.coroutineScope

/**
 * Initializes Adjust with the application context.
 * Any failure is caught and logged.
 */
internal class AdjustInitTask(private val context: Context) {

    suspend fun run() {
        try {
            val appCtx = context.applicationContext

            // coroutineScope waits for every child and rethrows a child's failure here, so the
            // catch below also logs failures from work launched inside.
            coroutineScope {
                InitAllTasks(appCtx).run(this)      // adjust init
            }
        } catch (t: Throwable) {
            logSdkHandleFunc("Adjust Initialization") { "Init Adjust failed: ${t.message}" }
        }
    }
}
