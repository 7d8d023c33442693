/*
 * Translates AdEventListener3 callbacks into the shorter-named callbacks of an optional delegate
 * listener, covering load, load failure, show, show failure and dismissal. Both load outcomes are
 * logged. After the delegate has been told, each load outcome is followed by
 * AdManager.cancelJob(null). Show-side events are only forwarded.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * With a null delegate, the logging and the cancelJob calls on load outcomes still run, but no
 * event reaches a listener.
 */
class BannerAdCallback(private val delegate: AdEventListener3?) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerController") { adReadyMessage() }
        delegate?.onLoaded(adData, scriptName, adNetworkName)
        // This runs after the delegate call, so the delegate sees the loaded ad before cancelJob
        // is reached.
        AdManager.cancelJob(null)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerController") { adShowFailMessage(error) }
        delegate?.onLoadFailed(error, scriptName, adNetworkName)
        AdManager.cancelJob(null)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate?.onClosed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onShowFailed(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate?.onShown(scriptName, adNetworkName)
    }

    private fun adReadyMessage() = "showPlaygapAdBackup_ onAdReady"

    private fun adShowFailMessage(e: IKAdError) = "showPlaygapAdBackup_ onAdShowFail_ $e"
}
