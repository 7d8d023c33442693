/*
 * Forwards a successful show to the host's listener, and does nothing when it is null.
 */
package com.dortalor.sdk.ik_sdk.widget

/**
 * Shown success callback.
 */
internal class ShowedNotifier2(private val host: WidgetAdController) {

    suspend fun run() {
        host.listener?.onAdShowed()
    }
}
