/*
 * Wraps a show listener, first passing each event on to it and then writing a log line tagged
 * "showInterstitialAd" that names the screen. Show failures are also sent to AdRevenueTracker as
 * an "inter" "show_failed" event with the error code and message.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdShowListener

/**
 * Forwards show events to [delegate], logging each for [screen] and tracking show failures.
 */
internal class ScreenTrackingListener(
    private val delegate: AdShowListener,
    private val screen: String,
) : AdShowListener {
    /**
     * The message builders are passed to AdEventHub.log as lambdas, so AdEventHub.log decides when
     * the string is built.
     */
    companion object {
        fun showedMessage(screen: String): String = "screen=$screen onAdsShowed"

        fun dismissMessage(screen: String): String = "screen=$screen onAdsDismiss"

        fun showFailMessage(
            screen: String,
            e: IKAdError,
        ): String = "screen=$screen onAdsShowFail $e"
    }

    override suspend fun awaitAdEvent(code: Int) {}

    override fun onAdReward(amountPaid: Int) {
        delegate.onAdReward(amountPaid)
        AdEventHub.log("showInterstitialAd") { showedMessage(screen) }
    }

    override fun onAdDismiss() {
        delegate.onAdDismiss()
        AdEventHub.log("showInterstitialAd") { dismissMessage(screen) }
    }

    override fun onAdShowFail(error: IKAdError) {
        delegate.onAdShowFail(error)
        // The error code is turned into a string, so every extra pair passed here carries text
        // values.
        AdRevenueTracker.trackAdShow(
            "inter",
            "show_failed",
            screen,
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
        AdEventHub.log("showInterstitialAd") { showFailMessage(screen, error) }
    }
}
