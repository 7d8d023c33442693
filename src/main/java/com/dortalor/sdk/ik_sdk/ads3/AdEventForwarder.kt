/*
 * Wraps an optional AdEventListener3 and passes each ad event to it under the delegate's
 * differently named methods, doing nothing when the delegate is null. Load success and show
 * failure also log a debug message and then clear BannerAdManager.adapterLoader.currentJob, while
 * load failure, clicks and shows only forward.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class AdEventForwarder(private val delegate: AdEventListener3?) : AdEventListener3 {
    override fun onAdLoaded(
        adData: IKSdkBaseLoadedAd,
        scriptName: String,
        adNetworkName: String
    ) {
        Logger2.logDebug("BannerController") {getAdReadyMessage()}
        // The delegate is called before the job is cleared, so currentJob still holds its earlier
        // value while the delegate runs.
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        // Reset the banner loader's job
        BannerAdManager.adapterLoader.currentJob = null
    }

    /**
     * Unlike the show-failure path, a load failure only forwards and leaves currentJob as it was.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdLoadFailed(error, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("BannerController") { getAdShowFailMessage(error) }
        delegate?.onAdShowFailed(error, scriptName, adNetworkName)
        // Reset the banner loader's job
        BannerAdManager.adapterLoader.currentJob = null
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate?.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate?.onAdShown(scriptName, adNetworkName)
    }

    companion object {
        private fun getAdShowFailMessage(e: IKAdError): String {
            return "showAdNetworkBackup_ onAdShowFail_ $e"
        }

        private fun getAdReadyMessage(): String {
            return "showAdNetworkBackup_ onAdReady"
        }
    }
}
