/*
 * Stops auto-reload once the watched view detaches: the listener removes itself so it fires once,
 * logs, cancels the host's reload job and turns reload off.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View

internal class AutoReloadCancelOnDetach(
    private val view: View,
    private val manager: AdWidgetHost,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        manager.logEvent("autoReload") { DoOnDetachMessage.INSTANCE() }
        manager.reloadJob?.cancel()
        manager.reloadEnabled = false
    }
}
