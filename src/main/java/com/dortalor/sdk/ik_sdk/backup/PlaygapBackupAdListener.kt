/*
 * Forwards each event of a backup ad to an optional AdEventListener3 and turns onAdDismissed into
 * onAdClosed. A load or a show failure is followed by AdapterLoader.cancelJob with a null job,
 * after the delegate has been called. With a null delegate, only the logging and that call remain.
 * Its behaviour matches AdNetworkBackupListener apart from the log text.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

class PlaygapBackupAdListener(
    private val delegate: AdEventListener3?,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showPlaygapAdBackup_ onAdReady" }
        delegate?.onAdLoaded(adData, scriptName, adNetworkName)
        AdapterLoader.cancelJob(job = null)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKBannerCollapseBannerController") { "showPlaygapAdBackup_ onAdShowFail_ $error" }
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
        // A show failure ends here with no further fallback, unlike in CancellingAdListener.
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
