/*
 * Relays load, click, load-fail and dismiss events from an AdEventListener3 source to another
 * AdEventListener3 under its ready, click, error and closed callbacks, so a caller gets load
 * results through its own listener.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class ForwardingAdListener(private val delegate: AdEventListener3) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdReady(adData, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClick(scriptName, adNetworkName)
    }

    /**
     * A load failure reaches the delegate as onAdError, not as a show failure.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdError(error, scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdClosed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {}
}
