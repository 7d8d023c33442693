/*
 * Wraps another AdEventListener3 and relays load, show, dismiss and show-fail events to its
 * onLoaded, onShown, onClosed and onShowFailed methods. The delegate therefore sees successes and
 * show-side events but never a load failure.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** Forwards every event to [delegate] except load failures. */
internal class ForwardingAdCallback(
    private val delegate: AdEventListener3,
) : AdEventListener3 {
    /**
     * Each relay passes its arguments through unchanged. Because the wrapper and the delegate
     * share a type, wrappers can be stacked.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Load failures are intentionally not forwarded.
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onClosed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onShowFailed(error, scriptName, adNetworkName)
    }
}
