package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/**
 * Settles the deferred on the first ready, show-fail or load-fail event and forwards every event to the
 * listener.
 */
class DeferredAdListener(
    private val deferred: CompletableDeferred<Boolean>,
    private val listener: DelegatingAdListener,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // CompletableDeferred keeps only the first completion, so later events cannot change the
        // result.
        deferred.complete(true)
        listener.onAdReady(adData, scriptName, adNetworkName)
    }
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        listener.onAdShowFail(error, scriptName, adNetworkName)
    }
    override fun onAdShowed(scriptName: String, adNetworkName: String) { listener.onAdShown(scriptName, adNetworkName) }
    override fun onAdDismissed(scriptName: String, adNetworkName: String) { listener.onAdDismissed(scriptName, adNetworkName) }
    /**
     * A load failure completes the deferred with false, so anyone awaiting it stops waiting.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        listener.onAdLoadFail(error, scriptName, adNetworkName)
    }
}
