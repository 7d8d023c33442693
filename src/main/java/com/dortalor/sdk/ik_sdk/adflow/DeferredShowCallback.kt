/*
 * Turns one unit's show events into a CompletableDeferred<Boolean> for the load loop. The first of
 * loaded, load failure or show failure decides the value, because complete succeeds only once.
 * Show failures are forwarded to callback only after the value is already set. Load failures are
 * never forwarded.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/**
 * Tells the load loop whether this unit's ad showed: true once it is ready (its events then go on
 * to [callback]), false when it failed to load or show, so the next unit is tried.
 */
internal class DeferredShowCallback(
    private val deferred: CompletableDeferred<Boolean>,
    private val callback: AdEventListener3,
) : AdEventListener3 {
    /**
     * Forwards the ad even when the deferred was already completed as false.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        deferred.complete(true)
        callback.onAdLoaded(adData, scriptName, adNetworkName)
    }

    /**
     * Never forwarded, since the loop moves on to the next unit instead.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
    }

    /**
     * For example, a show failure with nothing completed yet sets false and is dropped. A show
     * failure after onAdLoaded finds the value set, so complete returns false and the app hears
     * it.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // A failure after the ad was handed on belongs to the app; before that, the loop goes on.
        if (!deferred.complete(false)) callback.onAdShowFail(error, scriptName, adNetworkName)
    }

    /**
     * These events always pass through, whatever the deferred holds.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) = callback.onAdShowed(scriptName, adNetworkName)
    override fun onAdImpression(scriptName: String, adNetworkName: String) = callback.onAdImpression(scriptName, adNetworkName)
    override fun onAdClicked(scriptName: String, adNetworkName: String) = callback.onAdClicked(scriptName, adNetworkName)
    override fun onAdDismissed(scriptName: String, adNetworkName: String) = callback.onAdDismissed(scriptName, adNetworkName)
}
