/*
 * Native-ad counterpart of the backup banner wrapper: it wraps an optional listener, and on load
 * success or failure it logs, forwards, then calls NativeAdManager.cancelJob(null). Dismissal,
 * show failure and showing are only forwarded. A null delegate makes every forward a no-op, while
 * the cancellation still runs.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class LoggingAdListener(
    private val delegate: AdEventListener3?
) : AdEventListener3 {
    override fun onAdLoaded(
        adData: IKSdkBaseLoadedAd,
        scriptName: String,
        adNetworkName: String
    ) {
        Logger2.d(
            "IKNativeCollapseNativeController"
        ) { "showAdNetworkBackup_ onAdReady" }
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        // Cancellation runs after the delegate returns, so anything the delegate does
        // synchronously happens before cancelJob.
        NativeAdManager.instance.cancelJob(null)
    }

    override fun onAdLoadFail(
        error: IKAdError,
        scriptName: String,
        adNetworkName: String
    ) {
        Logger2.d(
            "IKNativeCollapseNativeController"
        ) { "showAdNetworkBackup_ onAdShowFail_ $error" }
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
        // Failure takes the same path as success: forward first, then cancel with null.
        NativeAdManager.instance.cancelJob(null)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate?.onAdDismissed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate?.onAdShowed(scriptName, adNetworkName)
    }
}
