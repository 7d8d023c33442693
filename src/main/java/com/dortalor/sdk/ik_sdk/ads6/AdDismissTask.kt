package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * Notifies the listener that the ad was dismissed.
 */
class AdDismissTask(
    private val listener: IKShowAdListener?,
) {

    /**
     * Does nothing when the listener is null; the caller picks the dispatcher.
     */
    suspend fun run() {
        listener?.onAdsDismiss()
    }
}
