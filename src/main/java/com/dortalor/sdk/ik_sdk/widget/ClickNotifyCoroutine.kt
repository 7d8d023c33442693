/*
 * Forwards a click to the host's shown callback, and does nothing when no callback is set.
 */
package com.dortalor.sdk.ik_sdk.widget

private class ClickNotifyCoroutine(
    private val adManager: AdWidgetHost
) {
    suspend fun run() {
        adManager.shownCallback?.onAdClick()
    }
}
