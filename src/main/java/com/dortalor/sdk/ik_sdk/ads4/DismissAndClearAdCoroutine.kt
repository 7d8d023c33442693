/*
 * Tells the optional listener the ad was dismissed, then clears the ad's currentShow, even when
 * there is no listener.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class DismissAndClearAdCoroutine(
    private val listener: IKShowAdListener?,
    private val ad: IKInterstitialAd
) {
    suspend fun execute() {
        listener?.onAdsDismiss()
        ad.currentShow = null
    }
}
