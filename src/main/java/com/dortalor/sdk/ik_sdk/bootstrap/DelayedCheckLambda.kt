/*
 * Returns the current activity, first waiting up to 500 ms in total (300 then 200) while the
 * current one is still reported as excluded.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.app.Activity
import kotlinx.coroutines.delay

internal object DelayedCheckLambda {

    suspend fun run(): Activity? {
        if (ExcludedActivityChecker.isCurrentActivityExcluded()) {
            delay(300L)
        }
        if (ExcludedActivityChecker.isCurrentActivityExcluded()) {
            delay(200L)
        }
        // A throwing tracker yields null instead of an exception.
        return runCatching { ActivityTracker.currentActivity() }.getOrNull()
    }
}
