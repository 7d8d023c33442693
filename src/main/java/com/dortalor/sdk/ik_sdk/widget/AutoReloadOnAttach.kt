/*
 * Starts a delayed reload the first time the watched view attaches to a window, unless the host
 * already has an active reload job.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AutoReloadOnAttach(
    private val view: View,
    private val manager: AdWidgetHost,
    private val delay: Long,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes this a one-shot listener, so later attaches do nothing.
        this.view.removeOnAttachStateChangeListener(this)
        manager.logEvent("autoReload") { DoOnAttachMessage.INSTANCE() }
        if (manager.reloadJob?.isActive == true) {
            manager.logEvent("autoReload") { ReloadAlreadyRunningMessage.INSTANCE() }
        } else {
            manager.logEvent("autoReload") { ReloadStartedMessage.INSTANCE() }
            // A fresh SupervisorJob in the context makes this job no child of the scope's job; it
            // is kept in reloadJob so the detach listener can cancel it.
            manager.reloadJob = manager.scope.launch(Dispatchers.IO + SupervisorJob()) {
                DelayCoroutine(manager, delay).execute()
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
