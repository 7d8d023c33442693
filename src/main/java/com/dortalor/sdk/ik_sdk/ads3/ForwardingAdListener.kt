/*
 * Relays ad lifecycle callbacks to an optional delegate, and each call is skipped when the
 * delegate is null. After a successful load or a failed show, it also cancels the mediation job
 * through AdManager.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class ForwardingAdListener(
    private val delegate: AdEventListener3?
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerInlineController_") { "showAdNetworkBackup_ onAdReady" }
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        // The job is cancelled only after the delegate has been told, so delegate code runs first.
        AdManager.cancelMediationJob()
    }

    /**
     * Load failures are only forwarded; the mediation job is left alone here.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerInlineController_") { "showAdNetworkBackup_ onAdShowFail_ $error" }
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
        AdManager.cancelMediationJob()
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        // The onAdShowed event maps to the delegate's onAdShown method.
        delegate?.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate?.onAdDismissed(scriptName, adNetworkName)
    }
}
