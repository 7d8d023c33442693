/*
 * Bridges callback-style ad events into a suspendable result. The first load outcome settles the
 * deferred, so a coroutine awaiting it resumes with true or false. All five events, including that
 * outcome, are still passed on to the delegate.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the load result and forwards every event to [delegate].
 */
internal class DeferredAdListener2(
    private val deferred: CompletableDeferred<Boolean>,
    private val delegate: ForwardingAdListener,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // CompletableDeferred.complete has no effect once completed, so a later load or fail event
        // cannot change the awaited value.
        deferred.complete(true)
        delegate.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        deferred.complete(false)
        delegate.onAdLoadFail(error, scriptName, adNetworkName)
    }

    /**
     * The delegate's method is named onAdShown, not onAdShowed; show, click and show-fail events
     * leave the deferred untouched.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdShowFail(error, scriptName, adNetworkName)
    }
}
