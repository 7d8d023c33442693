package com.dortalor.sdk.ik_sdk.config

import android.content.Context
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker

/** Executes the app initialization bootstrap task. */
object ContextTask {

    suspend fun execute(context: Context) {
        // The context is passed as given, not converted to the application context.
        ActivityTracker.runAppInit(context)
    }
}
