/*
 * Forwards load, show, click and show-failure events to a wrapped AdEventListener3, but ends load
 * failures here so they never reach the wrapped listener.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class AdListenerDelegate(
    private val delegate: AdEventListener3,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdLoaded(adData, scriptName, adNetworkName)
    }

    /**
     * Load failures are dropped, so the wrapped listener hears of a failed ad only through
     * onAdShowFail.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) = Unit

    /**
     * The event arrives as onAdShowed and is passed on as onAdShown.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdShowFailed(error, scriptName, adNetworkName)
    }
}
