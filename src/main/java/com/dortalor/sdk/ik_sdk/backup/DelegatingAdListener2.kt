/*
 * Forwards events from one AdEventListener3 to another under different names: a load becomes
 * onAdReady, a show becomes onAdShown and a load failure becomes onAdError, while dismissals keep
 * their name.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class DelegatingAdListener2(
    private val delegate: AdEventListener3,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdReady(adData, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdDismissed(scriptName, adNetworkName)
    }

    // Show failures are not forwarded to the delegate.
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) = Unit

    /**
     * Load failures still reach the delegate, so among failures only the load path is reported
     * onward.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdError(error, scriptName, adNetworkName)
    }
}
