/*
 * Handles the result of a backup banner load by asking the banner manager to show something either
 * way: the loaded MAX adapter on success, or the adapter held in playgapAdapter under the PLAYGAP
 * network on failure.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.MaxBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class BannerBackupCallback(
    private val scriptName: String,
    private val listener: AdEventListener3,
    private val loader: MaxBannerAdapter,
) : AdLoadListener {

    override fun onAdLoaded() {
        logDebug(TAG_LOG) { describeLoaded() }
        BannerAdManager.instance.showAd(loader, scriptName, listener)
    }

    override fun onAdLoadFail(error: IKAdError) {
        logDebug(TAG_LOG) { describeLoadFail(error) }
        // A failed backup load is not reported to the listener as an error; the listener instead
        // gets the PLAYGAP show.
        BannerAdManager.instance.showAd(BannerAdManager.playgapAdapter.value, scriptName, AdNetwork.PLAYGAP, listener)
    }

    companion object {
        private const val TAG_LOG = "IKBannerCollapseBannerController"

        private fun describeLoadFail(error: IKAdError) = "loadAndShowBackupAd_ onAdLoadFail_ $error"

        private fun describeLoaded() = "loadAndShowBackupAd_ onAdLoaded"
    }
}
