/*
 * Handles the result of a backup inline banner load: a failure reaches the listener as a show
 * failure under the network "unknown", and a success asks the backup manager to show the loaded
 * adapter for unitId.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.MaxInlineBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class InlineBannerBackupCallback(
    private val adListener: AdEventListener3?,
    private val scriptName: String,
    private val loader: MaxInlineBannerAdapter,
    private val unitId: String,
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        logDebug(TAG_LOG) { describeLoadFail(error) }
        adListener?.onAdShowFail(error, scriptName, "unknown")
    }

    override fun onAdLoaded() {
        logDebug(TAG_LOG) { describeLoaded() }
        // With no listener there is nothing to notify, so the loaded ad is not shown at all.
        adListener?.let { BackupAdManager.instance.showAvailableAd(loader, unitId, it) }
    }

    companion object {
        private const val TAG_LOG = "IKBannerCollapseInlineController"

        private fun describeLoadFail(error: IKAdError) = "loadAndShowBackupAd_ onAdLoadFail_ $error"

        private fun describeLoaded() = "loadAndShowBackupAd_ onAdLoaded"
    }
}
