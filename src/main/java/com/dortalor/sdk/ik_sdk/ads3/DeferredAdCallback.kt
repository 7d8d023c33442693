/*
 * Adapts AdEventListener3 events to the matching AdListenerDelegate methods. It also settles a
 * CompletableDeferred<Boolean> with the load outcome, so a coroutine can await success or failure
 * while the delegate still receives every event.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/** Completes [deferred] with the load result and forwards every event to [callback]. */
internal class DeferredAdCallback(
    private val deferred: CompletableDeferred<Boolean>,
    private val callback: AdListenerDelegate,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // The deferred is completed before forwarding, so an awaiting coroutine gets its result
        // even if the callback throws. complete has no effect after the first call, so only the
        // first load outcome counts.
        deferred.complete(true)
        callback.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Show, click and show-fail events never touch the deferred.
        deferred.complete(false)
        callback.onAdLoadFailed(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        callback.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        callback.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        callback.onAdShowFailed(error, scriptName, adNetworkName)
    }
}
