package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object NetworkStateLauncher {

    /**
     * Launches [IKSdkOptions.reloadNetworkState] in [scope] unless [ActivityTracker.isResumed]
     * is already set.
     *
     * @return the value of [ActivityTracker.isResumed], read again after launching.
     */
    fun start(scope: CoroutineScope): Boolean {
        if (ActivityTracker.isResumed) return true

        // The launched coroutine is never awaited, and a null context skips the reload.
        scope.launch {
            AppContextHolder.context?.let { ctx ->
                IKSdkOptions.reloadNetworkState(ctx)
            }
        }

        // The flag may still be false when read here, because the launch above does not wait.
        return ActivityTracker.isResumed
    }
}
