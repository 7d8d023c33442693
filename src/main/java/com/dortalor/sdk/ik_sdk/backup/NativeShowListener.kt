/*
 * Watches one attempt to show a native collapse ad and relays its events to a
 * BannerCollapseCallback. A ready ad or a show failure first cancels the given job. After that a
 * ready ad is reported as loaded, while a show failure hands the placement, widget details, error
 * and listener to the native manager's backup handling. Shown, dismissed and load-failure events
 * pass straight through.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.widget.BannerCollapseCallback
import kotlinx.coroutines.Job

internal class NativeShowListener(
    private val listener: BannerCollapseCallback,
    private val job: Job,
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        logDebug(TAG_LOG) { describeReady() }
        AdapterLoader.cancelJob(job)
        listener.onLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        logDebug(TAG_LOG) { describeShowFail(error) }
        AdapterLoader.cancelJob(job)
        // The listener is not told of the show failure here; what it hears next comes from the
        // backup handling.
        NativeAdManager.instance.handleBackupAd(
            placement,
            widgetDetail,
            error,
            listener
        )
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        // A shown ad is reported to the listener as shown.
        listener.onShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        listener.onDismissed(scriptName, adNetworkName)
    }

    /**
     * Unlike a show failure, a load failure neither cancels the job nor tries a backup.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onLoadFailed(error, scriptName, adNetworkName)
    }

    companion object {
        private const val TAG_LOG = "IKNativeCollapseNativeController"

        private fun describeReady() = "showAdNetwork_  onAdReady"

        private fun describeShowFail(error: IKAdError) = "showAdNetwork_  onAdShowFail_ $error"
    }
}
