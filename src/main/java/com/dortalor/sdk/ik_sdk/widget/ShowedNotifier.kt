package com.dortalor.sdk.ik_sdk.widget

/**
 * Notifies the host's show listener that the ad was shown.
 */
internal class ShowedNotifier(private val controller: AdWidgetHost) {
    /**
     * Does nothing when the host has no listener.
     */
    suspend operator fun invoke() {
        controller.listener?.onAdShowed()
    }
}
