/*
 * Adapts events from one banner ad network request for an outer listener and a job. A load success
 * cancels the job through BackupAdManager and forwards the ad. A load failure also cancels the
 * job, but instead of reporting the failure it hands the unit id, widget details, error and outer
 * listener to BackupAdManager.showBackupAd. Show failures and dismissals are renamed onto the
 * outer listener's load-fail and closed callbacks.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.Job

internal class BannerAdListener(
    private val listener: AdEventListener3,
    private val job: Job,
    private val unitId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {


    /**
     * A show failure reaches the outer listener as onAdLoadFail, the same callback used for load
     * failures.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        listener.onAdClosed(scriptName, adNetworkName)
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d(
            "IKBannerCollapseInlineController"
        ) { "showAdNetwork_  onAdReady" }
        BackupAdManager.instance.cancelJob(job)
        listener.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d(
            "IKBannerCollapseInlineController"
        ) { "showAdNetwork_  onAdShowFail_ $error" }
        // The failure is not passed on here; the backup request receives the original error and
        // listener instead.
        BackupAdManager.instance.cancelJob(job)
        BackupAdManager.instance.showBackupAd(
            unitId,
            widgetDetail,
            error,
            listener,
        )
    }

    /**
     * Shown is forwarded as onAdShowed.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        listener.onAdShowed(scriptName, adNetworkName)
    }

}
