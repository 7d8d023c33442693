package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * The listener is notified before currentShow is cleared. The clear happens even without a
 * listener.
 */
internal class ListenerDismissReleaseCoroutine(
    private val listener: IKShowAdListener?,
    private val ad: IKInterstitialAd
) {
    suspend fun execute() {
        listener?.onAdsDismiss()
        ad.currentShow = null
    }
}
