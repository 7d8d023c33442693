/*
 * Relays the show events of a backup ad to an optional delegate; when the delegate is null, the
 * events are dropped. Load-fail, showed and dismissed events pass through unchanged. A load
 * success is reported again as onAdReady, and both ready and show-fail also cancel the ads
 * timeout.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class BackupShowListener(
    private val delegate: AdEventListener3?
) : AdEventListener3 {

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate?.onAdShowed(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate?.onAdDismissed(scriptName, adNetworkName)
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug(
            "IKNativeFullScreenController_"
        ) { "showAdNetworkBackup_ onAdReady" }
        delegate?.onAdReady(adData, scriptName, adNetworkName)
        // The timeout is cancelled with null rather than a specific job, and only after the
        // delegate has been told.
        IKNativeFullScreenController.cancelAdsTimeout(null)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug(
            "IKNativeFullScreenController_"
        ) { "showAdNetworkBackup_ onAdShowFail_ $error" }
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
        IKNativeFullScreenController.cancelAdsTimeout(null)
    }
}
