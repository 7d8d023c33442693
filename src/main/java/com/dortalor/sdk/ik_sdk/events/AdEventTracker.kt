/*
 * Declares the ad show hooks that a tracker must implement, plus on-prefixed aliases that forward
 * one-to-one to them with the same arguments in the same order. Callers using either naming scheme
 * therefore reach the same implementation. trackRewarded is the only hook with a body, so it is
 * the only one a subclass may leave out.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

abstract class AdEventTracker {

    abstract fun trackImpression(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String,
    )

    abstract fun trackShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        showIndex: Int,
        adUUID: String,
    )

    /**
     * Open rather than abstract, so onUserEarnedReward has no effect unless a subclass overrides
     * this.
     */
    open fun trackRewarded(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String,
    ) {
        // No-op by default; subclasses may override
    }

    abstract fun trackClosed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String,
    )

    abstract fun trackClicked(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String,
    )

    abstract fun trackShowFailed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        error: IKAdError,
    )

    /** The same events under the names the Ad Manager rewarded interstitial show uses. */
    fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
        trackImpression(adNetworkName, screen, scriptName, adUUID)

    /**
     * showIndex is passed through unchanged; how it is used is left to the trackShowed
     * implementation.
     */
    fun onAdShowed(adNetworkName: String, screen: String, scriptName: String, showIndex: Int, adUUID: String) =
        trackShowed(adNetworkName, screen, scriptName, showIndex, adUUID)

    fun onUserEarnedReward(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
        trackRewarded(adNetworkName, screen, scriptName, adUUID)

    fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
        trackClosed(adNetworkName, screen, scriptName, adUUID)

    fun onAdClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
        trackClicked(adNetworkName, screen, scriptName, adUUID)

    /**
     * The failure alias passes the IKAdError where the other aliases pass the ad UUID.
     */
    fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) =
        trackShowFailed(adNetworkName, screen, scriptName, error)
}
