/*
 * Wraps one interstitial show request as a suspending task that passes the activity, screen, error
 * and listener straight to AdEventHub.showInterstitial.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdShowListener

/** Shows the interstitial ad for [screen] through [AdEventHub]. */
internal class ShowInterstitialTask(
    private val activity: Activity,
    private val screen: String,
    private val error: IKAdError,
    private val listener: AdShowListener,
) {
    suspend fun run() {
        AdEventHub.showInterstitial(activity, screen, error, listener)
    }
}
