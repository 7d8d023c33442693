/*
 * Bridges ad callbacks to a CompletableDeferred<Boolean> so that a coroutine can await the load
 * outcome, while every handled event is still forwarded to a ForwardingAdCallback. The deferred
 * becomes true on load and false on load failure. Show, dismiss and show-failure events only
 * forward and never touch the deferred.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

internal class DeferredAdCallback2(
    private val deferred: CompletableDeferred<Boolean>,
    private val adEventHandler: ForwardingAdCallback
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // Completing before forwarding sets the result even if the handler throws. Only the first
        // complete takes effect, so a later failure cannot overwrite true, though the handler is
        // still called each time.
        deferred.complete(true)
        adEventHandler.onLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        adEventHandler.onLoadFailed(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        adEventHandler.onShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        adEventHandler.onClosed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        adEventHandler.onShowFailed(error, scriptName, adNetworkName)
    }
}
