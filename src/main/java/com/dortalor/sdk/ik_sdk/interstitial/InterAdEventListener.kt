/*
 * Reacts to events of the fallback native ad for IkmInterAdActivity. A show marks the activity as
 * fullscreen and finishes it. A close clears that flag, finishes the activity, notifies and then
 * clears the static IkmInterAdActivity.listener, and cancels the timer. Failure, click and
 * impression events are ignored.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class InterAdEventListener(private val activity: IkmInterAdActivity) :
    AdEventTracker() {
    override fun trackShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adEnable: Int,
        adUUID: String
    ) {
        activity.isShowingFullscreen = true
        activity.finish()
    }

    override fun trackShowFailed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        error: IKAdError
    ) {
    }

    override fun trackClosed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        activity.isShowingFullscreen = false
        activity.finish()
        IkmInterAdActivity.listener?.onAdDismiss()
        // Clearing it after the callback stops a repeated close from reporting dismissal twice.
        IkmInterAdActivity.listener = null

        activity.timerOut?.cancel()
    }

    override fun trackClicked(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
    }

    override fun trackImpression(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {

    }

}
