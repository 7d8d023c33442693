/*
 * Tries a backup inline banner after an earlier failure. It asks the backup manager for a default
 * config, loads an ad from it, and, for the MAX network, hands the load to the MAX inline adapter
 * with an InlineBannerBackupCallback. Every other outcome reports the stored error to the listener
 * as a show failure under the network name "unknown", with no further fallback.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.MaxInlineBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class InlineBackupLoadJob(
    private val listener: AdEventListener3?,
    private val error: IKAdError,
    private val scriptName: String,
    private val adNetworkName: String,
) {

    suspend fun run() {
        val allAds = BackupAdManager.instance.prepareDefaultAdapter()

        if (allAds != null && allAds.enable) {
            val okAd = BackupAdManager.instance.loadAd(allAds)
            if (okAd != null) {
                val maxController =
                    if (allAds.adNetwork == AdNetwork.AD_MAX.value) BackupAdManager.maxController as MaxInlineBannerAdapter
                    else null

                if (maxController != null) {
                    logDebug(TAG_LOG) { describeTimeout() }
                    val backupListener = InlineBannerBackupCallback(listener, scriptName, maxController, adNetworkName)

                    // On success the callback shows the ad through showAvailableAd; on failure it
                    // reports its own load error, not the stored one.
                    maxController.loadAdUnit(BackupAdManager.instance.scope, adNetworkName, okAd, scriptName, backupListener)

                } else {
                    logDebug(TAG_LOG) { describeNetworkInvalid() }
                    listener?.onAdShowFail(error, scriptName, "unknown")
                }
            } else {
                listener?.onAdShowFail(error, scriptName, "unknown")
                logDebug(TAG_LOG) { describeOtherAdInvalid() }
            }
        } else {
            logDebug(TAG_LOG) { describeShowFail() }
            listener?.onAdShowFail(error, scriptName, "unknown")
        }
    }

    companion object {
        private const val TAG_LOG = "IKBannerCollapseInlineController"

        private fun describeShowFail() = "loadAndShowBackupAd_ onAdShowFail"

        private fun describeOtherAdInvalid() = "loadAndShowBackupAd_ onAdShowFail_ other ad invalid"

        private fun describeNetworkInvalid() = "loadAndShowBackupAd_ onAdShowFail_ network invalid"

        private fun describeTimeout() = "loadAndShowBackupAd_ loadSingleAdTimeout"
    }
}
