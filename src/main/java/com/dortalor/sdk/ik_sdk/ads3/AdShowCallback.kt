/*
 * Adapts ad-network events for one widget placement onto a WidgetAdShowCallback2 target and ties
 * each load outcome to a Job the caller supplies. A successful load cancels that job through
 * AdManager and hands the loaded ad to the target. A failed load also cancels it, then asks
 * AdManager.showBackupAd to try a backup for the same placement and widget detail. Impressions,
 * clicks and show failures go straight to the target and leave the job alone.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback2
import kotlinx.coroutines.Job

/**
 * Maps ad events onto widget actions: an impression reports an impression and a click reports a
 * click.
 */
internal class AdShowCallback(
    private val target: WidgetAdShowCallback2,
    private val job: Job,
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {
    /**
     * A show failure reaches the widget through its load-failure entry, with no job cancel and no
     * backup attempt.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        target.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        target.reportImpression(scriptName, adNetworkName)
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerController") { adReadyMessage() }
        AdManager.cancelJob(job)
        target.showLoadedAd(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d("BannerController") { adShowFailMessage(error) }
        AdManager.cancelJob(job)
        // The target is passed on so that the backup ad reports to the same widget callback as the
        // first attempt.
        AdManager.showBackupAd(placement, widgetDetail, error, target)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        target.reportClick(scriptName, adNetworkName)
    }

    private fun adReadyMessage() = "showAdNetwork_  onAdReady"

    private fun adShowFailMessage(e: IKAdError) = "showAdNetwork_  onAdShowFail_ $e"
}
