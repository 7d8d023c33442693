package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.activity.IkmLoadingAdActivity
import kotlinx.coroutines.delay

/**
 * After two half-second waits, triggers [IkmLoadingAdActivity.restartApp]
 * unless the activity was paused in the meantime.
 */
class LoadingAdCloser(private val activity: IkmLoadingAdActivity) {
    suspend fun close() {
        delay(500L)
        // Checked twice so a pause during either wait clears isResumed; restartApp runs only if no
        // pause was seen in the full second.
        if (activity.isPaused) {
            activity.isResumed = false
        }

        delay(500L)
        if (activity.isPaused) {
            activity.isResumed = false
        }

        // isResumed is read as it stands after both waits and is never set back to true here.
        if (activity.isResumed) {
            activity.restartApp()
        }
    }
}
