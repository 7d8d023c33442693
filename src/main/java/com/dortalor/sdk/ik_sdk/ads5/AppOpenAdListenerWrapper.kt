package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdShowListener

/**
 * App-open show listener that forwards reward, dismiss and await events to [notifier]
 * and forwards [onAdShowFail] to the original listener before logging it through [AdEventCallback].
 *
 * @param notifier handler that receives reward, dismiss and await events.
 * @param delegate original show listener supplied by the app.
 * @param screen current screen, used in log messages.
 */
internal class AppOpenAdListenerWrapper(
    val notifier: AppOpenAdShowHandler,
    private val delegate: AdShowListener?,
    private val screen: String,
) : AdShowListener {
    /**
     * Unlike the other callbacks, a show failure goes to the app's listener and not to notifier. A
     * null delegate only skips that call; the log still runs.
     */
    override fun onAdShowFail(error: IKAdError) {
        delegate?.onAdShowFail(error)
        // Log the show failure
        AdEventCallback.instance.logEvent("showAppOpenAd_2") {
            "screen=$screen onAdShowFail"
        }
    }


    /**
     * Reward and dismiss go to notifier only. The delegate is not told here.
     */
    override fun onAdReward(amount: Int) {
        notifier.onAdReward(amount)
    }

    override fun onAdDismiss() {
        notifier.onAdDismiss()
    }

    /** Delegates await events to [notifier]. */
    override suspend fun awaitAdEvent(flags: Int) {
        // Suspends for as long as notifier.awaitAdEvent does.
        notifier.awaitAdEvent(flags)
    }
}
