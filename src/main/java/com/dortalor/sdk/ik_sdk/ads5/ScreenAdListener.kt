/*
 * Wraps an optional AdShowListener for one screen. Each callback is passed to the delegate first,
 * when there is one, and then logged under the tag showAppOpenAd_2 with the screen name. Show
 * failures are also sent to AdRevenueTracker as a show_failed event of type open, carrying the
 * error code and message.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.events.AdShowListener

class ScreenAdListener(
    private val delegate: AdShowListener?,
    private val screenName: String
) : AdShowListener {

    override fun onAdReward(amount: Int) {
        delegate?.onAdReward(amount)
        // Logs the same onAdReady text as awaitAdEvent, so a reward cannot be told apart from a
        // ready event in the log.
        ConsentRepository.log("showAppOpenAd_2") { adReadyTrace(screenName) }
    }

    override fun onAdDismiss() {
        delegate?.onAdDismiss()
        ConsentRepository.log("showAppOpenAd_2") { adDismissMessage(screenName) }
    }

    override fun onAdShowFail(error: IKAdError) {
        delegate?.onAdShowFail(error)
        // The delegate hears the failure before tracking, so if the delegate throws, both the
        // tracking and the log are skipped.
        AdRevenueTracker.trackAdShow(
            "open",
            "show_failed",
            screenName,
            "error_code" to "${error.code}",
            "message" to error.message
        )
        ConsentRepository.log("showAppOpenAd_2") { adShowFailMessage(screenName) }
    }

    override suspend fun awaitAdEvent(event: Int) {
        delegate?.awaitAdEvent(event)
        ConsentRepository.log("showAppOpenAd_2") { adReadyMessage(screenName) }
    }

    private companion object {
        @JvmName("adReadyTrace") fun adReadyTrace(screenName: String) = "screen=$screenName onAdReady"
        @JvmName("adReadyMessage") fun adReadyMessage(screenName: String) = "screen=$screenName onAdReady"
        @JvmName("adDismissMessage") fun adDismissMessage(screenName: String) = "screen=$screenName onAdDismiss"
        @JvmName("adShowFailMessage") fun adShowFailMessage(screenName: String) = "screen=$screenName onAdShowFail"
    }
}
