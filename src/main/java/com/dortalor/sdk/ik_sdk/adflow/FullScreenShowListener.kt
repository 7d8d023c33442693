/*
 * Wraps the primary full-screen ad show so that its outcome can end a timeout or trigger a
 * fallback. Each event is forwarded to the delegate. A ready or failed show first cancels the
 * timeout tied to the job given at construction. A show failure goes to
 * IKNativeFullScreenController.showBackupAd instead of reaching the delegate directly.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.Job

internal class FullScreenShowListener(
    private val delegate: AdEventListener3,
    private val job: Job,
    private val scriptName: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug(
            "IKNativeFullScreenController_"
        ) { "showAdNetwork_  onAdReady" }
        
        IKNativeFullScreenController.cancelAdsTimeout(job)
        delegate.onAdReady(adData, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug(
            "IKNativeFullScreenController_"
        ) { "showAdNetwork_  onAdShowFail_ $error" }
        
        IKNativeFullScreenController.cancelAdsTimeout(job)
        val controller = IKNativeFullScreenController
        // Uses the scriptName stored at construction, not the one this callback received, and
        // passes the same delegate so that the backup flow reports to the same caller.
        controller.showBackupAd(
            scriptName = this.scriptName,
            widgetDetail = widgetDetail,
            error = error,
            delegate = delegate,
        )
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onAdShowed(scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdDismissed(scriptName, adNetworkName)
    }
}
