package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * The listener is told of the show failure before currentShow is cleared. The clear happens
 * even without a listener.
 */
internal class ListenerDismissReleaseCoroutine(
    private val listener: IKShowAdListener?,
    private val ad: IKInterstitialAd,
    private val error: IKAdError
) {
    suspend fun execute() {
        listener?.onAdsShowFail(error)
        ad.currentShow = null
    }
}
