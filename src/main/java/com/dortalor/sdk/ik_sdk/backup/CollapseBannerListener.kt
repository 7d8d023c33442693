/*
 * Wraps an optional listener for a backup banner request. On load success or failure it logs,
 * forwards, and then calls BackupAdManager.cancelJob(null); dismissal, show failure and showing
 * are only forwarded. A null delegate turns every forward into a no-op, but the job cancellation
 * still happens.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class CollapseBannerListener(
    private val delegate: AdEventListener3?
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d(
            "IKBannerCollapseInlineController"
        ) { "showAdNetworkBackup_ onAdReady" }
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        // Unlike BannerAdListener, cancellation comes after the delegate is notified and passes
        // null rather than a specific job.
        BackupAdManager.instance.cancelJob(null)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d(
            "IKBannerCollapseInlineController"
        ) { "showAdNetworkBackup_ onAdShowFail_ $error" }
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
        BackupAdManager.instance.cancelJob(null)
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
