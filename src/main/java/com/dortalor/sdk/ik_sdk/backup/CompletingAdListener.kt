/*
 * Forwards ad callbacks to an AdEventCallback and reports the load outcome through a
 * CompletableDeferred, so a coroutine can await whether the ad loaded. Only load success and
 * failure touch the deferred; show, click and show-fail events are just forwarded, with onAdShowed
 * renamed to onAdShown.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

class CompletingAdListener(
    private val deferred: CompletableDeferred<Boolean>,
    private val listener: AdEventCallback
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // The deferred is completed before the listener runs. complete on an already completed
        // deferred returns false and changes nothing, so only the first load outcome counts.
        deferred.complete(true)
        listener.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        listener.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        listener.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onAdShowFail(error, scriptName, adNetworkName)
    }
}
