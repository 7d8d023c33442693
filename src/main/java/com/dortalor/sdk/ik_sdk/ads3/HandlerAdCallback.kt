/*
 * Settles a CompletableDeferred<Boolean> on the first load outcome and relays load, show, dismiss
 * and show-fail events to a CollapseAdPresenterCallback. A coroutine can await the load while the
 * presenter still gets every event.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/** Completes [deferred] with the load result and forwards every event to [callback]. */
internal class HandlerAdCallback(
    private val deferred: CompletableDeferred<Boolean>,
    private val callback: CollapseAdPresenterCallback,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // Completing first lets the waiter resume even if the callback throws. Later calls to
        // complete are ignored.
        deferred.complete(true)
        callback.onLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // A failure resolves the deferred to false.
        deferred.complete(false)
        callback.onLoadFailed(error, scriptName, adNetworkName)
    }

    /**
     * The show-side relays are expression bodies and never touch the deferred.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) =
        callback.onShown(scriptName, adNetworkName)

    override fun onAdDismissed(scriptName: String, adNetworkName: String) =
        callback.onClosed(scriptName, adNetworkName)

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        callback.onShowFailed(error, scriptName, adNetworkName)
}
