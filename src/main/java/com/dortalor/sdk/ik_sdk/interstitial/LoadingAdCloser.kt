package com.dortalor.sdk.ik_sdk.interstitial

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.activity.IkmLoadingAdActivity
import kotlinx.coroutines.delay

/**
 * After two half-second waits, relaunches the app's launcher entry from the loading activity
 * unless the activity was paused at either check. The activity keeps its pause flag and its own
 * restart private, so the closer reads the activity's lifecycle state and builds the same launch
 * intent (NEW_TASK | CLEAR_TOP) itself.
 */
class LoadingAdCloser(private val activity: IkmLoadingAdActivity) {
    suspend fun close() {
        var resumed = true
        delay(500L)
        // Checked twice; a pause seen at either check cancels the restart.
        if (!isResumedNow()) resumed = false

        delay(500L)
        if (!isResumedNow()) resumed = false

        if (resumed) restartApp()
    }

    private fun isResumedNow(): Boolean = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun restartApp() {
        val intent = activity.packageManager?.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }
}
