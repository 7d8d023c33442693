/*
 * Makes one backup banner attempt as a suspend call. It fetches the banner config, asks the
 * manager for a loadable ad, and, when the config names the MAX network, starts a load through the
 * MAX adapter with a BannerBackupCallback that shows the result. No config, a disabled config, no
 * ad or a non-MAX network each go straight to showing the PLAYGAP adapter with the same listener.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.adapter.MaxBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class BannerBackupLoadJob(
    private val scriptName: String,
    private val listener: AdEventListener3,
    private val adNetworkName: String,
) {

    suspend fun run() {
        val allAds = BannerAdManager.instance.fetchBannerDto()

        if (allAds != null && allAds.enable) {
            // A null result skips the network check and falls back to PLAYGAP.
            val okAd = BannerAdManager.instance.loadAd(allAds)

            if (okAd != null) {
                // Only AD_MAX yields an adapter; the `as` cast throws if maxAdapter holds anything
                // but a MaxBannerAdapter.
                val maxController =
                    if (allAds.adNetwork == AdNetwork.AD_MAX.value) BannerAdManager.maxAdapter.value as MaxBannerAdapter
                    else null

                if (maxController != null) {
                    logDebug(TAG_LOG) { describeTimeout() }
                    val backupListener = BannerBackupCallback(scriptName, listener, maxController)

                    // Showing is left to backupListener, which shows the MAX adapter on load and
                    // PLAYGAP on failure.
                    maxController.loadAdUnit(BannerAdManager.instance.scope, scriptName, okAd, adNetworkName, backupListener)
                } else {
                    logDebug(TAG_LOG) { describeNetworkInvalid() }
                    BannerAdManager.instance.showAd(BannerAdManager.playgapAdapter.value, scriptName, AdNetwork.PLAYGAP, listener)
                }
            } else {
                BannerAdManager.instance.showAd(BannerAdManager.playgapAdapter.value, scriptName, AdNetwork.PLAYGAP, listener)
            }
        } else {
            logDebug(TAG_LOG) { describeShowFail() }
            BannerAdManager.instance.showAd(BannerAdManager.playgapAdapter.value, scriptName, AdNetwork.PLAYGAP, listener)
        }
    }

    companion object {
        private const val TAG_LOG = "IKBannerCollapseBannerController"

        private fun describeShowFail() = "loadAndShowBackupAd_ onAdShowFail"

        private fun describeNetworkInvalid() = "loadAndShowBackupAd_ onAdShowFail_ network invalid"

        private fun describeTimeout() = "loadAndShowBackupAd_ loadSingleAdTimeout"
    }
}
