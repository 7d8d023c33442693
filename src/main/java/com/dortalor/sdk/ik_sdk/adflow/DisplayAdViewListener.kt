/*
 * Adapts ad events from an AdEventListener3 source to the WidgetAdCallback it wraps, renaming each
 * event to the widget's callbacks and adding debug logs for the ready and show-fail outcomes.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetAdCallback

internal class DisplayAdViewListener(private val delegate: WidgetAdCallback) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // The delegate is told before the log line is written, so a delegate that throws skips the
        // log.
        delegate.onAdLoaded(adData, scriptName, adNetworkName)
        Logger2.logDebug("IKNativeController_") { "showWithDisplayAdView_ onAdReady" }
    }

    /**
     * Clicks keep the same script and network names when passed on as onAdClick.
     */
    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClick(scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // A load failure is passed on as a show failure.
        delegate.onAdShowFail(error, scriptName, adNetworkName)
    }

    /**
     * A dismissal reaches the widget as a close.
     */
    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdClosed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdShowFail(error, scriptName, adNetworkName)
        Logger2.logDebug("IKNativeController_") { "showWithDisplayAdView_ onAdShowFail_ $error" }
    }
}
