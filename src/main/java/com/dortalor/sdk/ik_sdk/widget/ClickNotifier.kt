/*
 * Passes an ad click to the host's listener and then to its fallback listener, skipping any that
 * is null.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class ClickNotifier(private val manager: AdWidgetHost) {
    fun notifyClick() {
        manager.listener?.onAdClick()
        manager.fallbackListener?.onAdClick()
    }
}
