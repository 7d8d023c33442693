/*
 * Bridges the load result of a backup inline banner request. A successful load hands the request
 * to the shared InlineBannerAdManager instance for display, and a failed load goes to the optional
 * listener.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.MaxInlineBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Shows the backup ad once it has loaded, or reports the failure to [listener]. */
internal class BackupAdListener(
    private val listener: AdEventListener3?,
    private val scriptName: String,
    private val backupRequest: MaxInlineBannerAdapter,
    private val adNetworkName: String,
) : AdLoadListener {
    override fun onAdLoaded() {
        Logger2.logDebug("BannerInlineController_") { "loadAndShowBackupAd_ onAdLoaded" }
        // Display is done through the singleton manager, and the listener is passed on to it.
        InlineBannerAdManager.instance.showBackupAd(backupRequest, adNetworkName, listener)
    }

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("BannerInlineController_") { "loadAndShowBackupAd_ onAdLoadFail_ $error" }
        // If the listener is null, the failure is only logged.
        listener?.onLoadFailed(error, scriptName, "unknown")
    }
}
