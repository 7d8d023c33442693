/*
 * Passes every event of the AdEventListener3 interface to the delegate unchanged, with the same
 * arguments; it adds no filtering, ordering or state of its own.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** The show events of one network's unit in a load-then-show, passed on to [delegate]. */
internal class NetworkShowCallback(private val delegate: AdEventListener3) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        delegate.onAdLoaded(adData, scriptName, adNetworkName)

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        delegate.onAdShowFail(error, scriptName, adNetworkName)

    /**
     * Showed, impression, click and dismiss carry only the script and network names; no ad data
     * goes with them.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) = delegate.onAdShowed(scriptName, adNetworkName)
    override fun onAdImpression(scriptName: String, adNetworkName: String) = delegate.onAdImpression(scriptName, adNetworkName)
    override fun onAdClicked(scriptName: String, adNetworkName: String) = delegate.onAdClicked(scriptName, adNetworkName)
    override fun onAdDismissed(scriptName: String, adNetworkName: String) = delegate.onAdDismissed(scriptName, adNetworkName)
}
