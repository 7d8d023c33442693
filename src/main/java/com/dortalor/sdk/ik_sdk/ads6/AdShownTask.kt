package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * Notifies the listener that the ad was shown.
 */
class AdShownTask(
    private val listener: IKShowAdListener?,
) {

    suspend fun run() {
        // Does nothing when the listener is null.
        listener?.onAdsShowed()
    }
}
