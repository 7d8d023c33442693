/*
 * Bridges the result of loading a backup ad to the show stage: a successful load passes the loaded
 * backup ad to AdLoadRequester.showLoaded, and a failed load is reported to the delegate as a show
 * failure.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.AdLoader2
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class BackupLoadListener(
    private val delegate: AdEventListener3?,
    private val scriptName: String,
    private val backupAd: AdLoader2,
    private val adNetworkName: String
) : AdLoadListener {

    override fun onAdLoaded() {
        Logger2.logDebug(
            "IKNativeController_"
        ) { "loadAndShowBackupAd_ onAdLoaded" }
        AdLoadRequester.showLoaded(backupAd, adNetworkName, delegate)
    }

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug(
            "IKNativeController_"
        ) { "loadAndShowBackupAd_ onAdLoadFail_ $error" }
        // This is reported as a show failure, not a load failure, and the network name is left as
        // "unknown".
        delegate?.onAdShowFail(
            error = error,
            scriptName = scriptName,
            adNetworkName = "unknown"
        )
    }
}
