/*
 * Wraps an ad event listener for one show attempt tied to a coroutine job. A ready or show-fail
 * event cancels that job through AdapterLoader before the outcome goes on, while shown, dismissed
 * and load-fail events pass straight to the delegate.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import kotlinx.coroutines.Job

class CancellableAdListener(
    private val delegate: AdEventListener3,
    private val job: Job,
    private val scriptName: String,
    private val dto: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {
    /**
     * A loaded event reaches the delegate as onAdReady, and only after the job has been cancelled.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKNativeController_") { "showAdNetwork_  onAdReady" }
        AdapterLoader.cancelJob(job)
        delegate.onAdReady(adData, scriptName, adNetworkName)
    }
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKNativeController_") { "showAdNetwork_  onAdShowFail_ $error" }
        AdapterLoader.cancelJob(job)
        // Reports with the scriptName and dto given at construction, not the scriptName passed to
        // this callback, and hands the delegate to AdLoadRequester instead of calling it here.
        AdLoadRequester.reportShowFail(this.scriptName, dto, error, delegate)
    }
    override fun onAdShowed(scriptName: String, adNetworkName: String) { delegate.onAdShown(scriptName, adNetworkName) }
    override fun onAdDismissed(scriptName: String, adNetworkName: String) { delegate.onAdDismissed(scriptName, adNetworkName) }
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdLoadFail(error, scriptName, adNetworkName)
    }
}
