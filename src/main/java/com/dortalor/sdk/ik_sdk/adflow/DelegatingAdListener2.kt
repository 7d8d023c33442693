/*
 * Forwards ad events to an optional delegate, logging the ready and show-fail outcomes and calling
 * AdapterLoader.cancelJob with null after each of them. With a null delegate the events are
 * dropped, and only the log and cancel calls still run.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

class DelegatingAdListener2( private val delegate: AdEventListener3?) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKNativeController_") { "showAdNetworkBackup_ onAdReady" }
        delegate?.onAdReady(adData, scriptName, adNetworkName)
        // Runs after the delegate is told, the reverse of the order in CancellableAdListener, and
        // passes null rather than a specific job.
        AdapterLoader.cancelJob(null)
    }
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("IKNativeController_") { "showAdNetworkBackup_ onAdShowFail_ $error" }
        delegate?.onAdShowFail(error, scriptName, adNetworkName)
        AdapterLoader.cancelJob(null)
    }
    override fun onAdDismissed(scriptName: String, adNetworkName: String) { delegate?.onAdDismissed(scriptName, adNetworkName) }
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate?.onAdLoadFail(error, scriptName, adNetworkName)
    }
    override fun onAdShowed(scriptName: String, adNetworkName: String) { delegate?.onAdShown(scriptName, adNetworkName) }
}
