package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/**
 * Bridges ad events into a deferred: it resolves true on ready and false on a show or load
 * failure, so a suspended caller can await the outcome.
 */
internal class DeferredAdListener(
    private val deferred: CompletableDeferred<Boolean>,
    private val callback: AdEventListener3,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // The deferred is completed before the callback runs, so an awaiting coroutine is released
        // even if the callback throws; later completions are ignored by CompletableDeferred.
        deferred.complete(true)
        callback.onAdReady(adData, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        callback.onAdShowFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) = callback.onAdShown(scriptName, adNetworkName)

    override fun onAdDismissed(scriptName: String, adNetworkName: String) = callback.onAdDismissed(scriptName, adNetworkName)

    /**
     * Load errors complete the deferred with false, so ready, show failure or load failure ends the wait.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        callback.onAdError(error, scriptName, adNetworkName)
    }
}
