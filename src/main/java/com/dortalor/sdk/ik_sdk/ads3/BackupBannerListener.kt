/*
 * Handles the load result of a backup MaxBannerAdapter. On success it shows that backup ad for the
 * placement. On failure it shows through AdManager's playgap adapter as network PLAYGAP instead.
 * Each outcome is logged under the BannerController tag.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.MaxBannerAdapter
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class BackupBannerListener(
    private val placement: String,
    private val listener: AdEventListener3?,
    private val backupAd: MaxBannerAdapter,
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("BannerController") {
            describeLoadFail(error)
        }
        // playgapAdapter.value is read when the failure happens, not when this listener is built.
        AdManager.showAdWithAdapter(
            AdManager.playgapAdapter.value, placement, AdNetwork.PLAYGAP, listener
        )
    }

    override fun onAdLoaded() {
        Logger2.logDebug("BannerController") {
            describeLoaded()
        }
        AdManager.showLoadedAd(backupAd, placement, listener)
    }

    /**
     * These helpers build the log text for the two outcomes.
     */
    private companion object {
        fun describeLoadFail(e: IKAdError): String = "loadAndShowBackupAd_ onAdLoadFail_ $e"
        fun describeLoaded(): String = "loadAndShowBackupAd_ onAdLoaded"
    }
}
