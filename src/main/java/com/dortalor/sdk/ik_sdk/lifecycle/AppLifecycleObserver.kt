package com.dortalor.sdk.ik_sdk.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.AppLifecycleCallback
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisor
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorOn
import kotlinx.coroutines.Dispatchers

/**
 * Forwards app-level lifecycle events to ActivityTracker and DefaultActivityHolder; the callback
 * parameter is accepted but never stored or used here.
 */
class AppLifecycleObserver(callback: AppLifecycleCallback) : DefaultLifecycleObserver {

    // Set on the first onStart; only later starts run the pending tasks
    private var started = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The init tick runs on every start, including the first, before the first-start check can
        // return.
        owner.lifecycleScope.launchWithSupervisor { ActivityTracker.tickInitTask() }
        if (!started) {
            started = true
            return
        }
        // Reached only from the second onStart onward, so pending tasks never run on the initial
        // launch.
        owner.lifecycleScope.launchWithSupervisor { ActivityTracker.tickPendingTask() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        ActivityTracker.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        DefaultActivityHolder.onAppStop()
        // Stop tasks run on the IO dispatcher, while the start ticks use the scope's default
        // dispatcher.
        owner.lifecycleScope.launchWithSupervisorOn(Dispatchers.IO) { ActivityTracker.tickStopTask() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Marks the app as no longer running once the observed owner is destroyed.
        DefaultActivityHolder.setAppRunning(false)
    }

}
