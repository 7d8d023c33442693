/*
 * Does the same load-outcome bridging for a DelegatingAdListener2. Load success completes the
 * deferred with true and calls onAdReady; load failure completes it with false and calls
 * onAdError. Showing, dismissal and show failure are forwarded without touching the deferred.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

internal class DeferredAdListener2(
    private val deferred: CompletableDeferred<Boolean>,
    private val listener: DelegatingAdListener2
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        deferred.complete(true)
        listener.onAdReady(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // The false value marks failure, so an awaiting caller can branch without inspecting the
        // error.
        deferred.complete(false)
        listener.onAdError(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        listener.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        listener.onAdDismissed(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onAdShowFail(error, scriptName, adNetworkName)
    }
}
