/*
 * Turns app-level lifecycle callbacks into ActivityTracker ticks and DefaultActivityHolder
 * updates. Every start launches the init tick, and starts after the first also launch the pending
 * tick. Stop schedules a reset and runs the stop tick on Dispatchers.IO. Resume is forwarded
 * synchronously, and destroy clears the feature flag. The coroutines run in the owner's
 * lifecycleScope, so they are cancelled when the owner is destroyed.
 */
package com.dortalor.sdk.ik_sdk.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import kotlinx.coroutines.Dispatchers

/**
 * Forwards app-level lifecycle events to ActivityTracker and DefaultActivityHolder.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    // Set on the first onStart; only later starts run the pending tasks
    private var started = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Launched before the started check, so the init tick runs on the first start as well as
        // on every later one.
        owner.lifecycleScope.launchWithSupervisorJob { ActivityTracker.tickInitTask() }
        if (!started) {
            started = true
            return
        }
        owner.lifecycleScope.launchWithSupervisorJob { ActivityTracker.tickPendingTask() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Called directly on the callback thread rather than launched, so it finishes before
        // onResume returns.
        ActivityTracker.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Runs synchronously before the stop tick is launched, so the reset is scheduled even if
        // that coroutine is cancelled.
        DefaultActivityHolder.scheduleReset()
        // Dispatchers.IO keeps the stop tick's work off the main thread.
        owner.lifecycleScope.launchWithSupervisorJob(Dispatchers.IO) { ActivityTracker.tickStopTask() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The FCM feature flag ends with the app.
        DefaultActivityHolder.featureEnabled = false
    }

}
