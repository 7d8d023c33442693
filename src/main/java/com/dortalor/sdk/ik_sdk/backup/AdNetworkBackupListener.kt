/*
 * Wraps an optional AdEventListener3 so that each event from a backup ad network is passed on to
 * it, with onAdDismissed reported as onAdClosed. After a load or a show failure it also calls
 * AdapterLoader.cancelJob with no job. A null delegate drops every event, but the logging and
 * those calls still happen.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

class AdNetworkBackupListener(private val delegate: AdEventListener3?) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showAdNetworkBackup_ onAdReady" }

        // The delegate is told before cancelJob runs, which is the reverse of the order in
        // CancellingAdListener.
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        AdapterLoader.cancelJob(job = null)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showAdNetworkBackup_ onAdShowFail_ $error" }

        // A show failure stops here, and no further backup is tried, unlike in
        // CancellingAdListener.
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
        AdapterLoader.cancelJob(job = null)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate?.onAdClosed(scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate?.onAdShowed(scriptName, adNetworkName)
    }
}
