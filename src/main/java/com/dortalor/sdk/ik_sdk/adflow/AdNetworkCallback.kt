/*
 * Adapts ad network playback events to an AdEventListener3: completion is reported as shown and
 * close as dismissed, each tagged with the fixed screen, while every other event is ignored.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Forwards shown and closed events to an [AdEventListener3].
 */
class AdNetworkCallback(
    private val listener: AdEventListener3,
    private val screen: String,
    private val adUnitInfo: NativeAdPresenter
) : AdEventListener {

    override fun onAdStarted(adNetwork: String) {
        // no-op
    }

    override fun onAdCompleted(adNetwork: String) {
        // Passes the presenter's adNetwork rather than this method's argument, so the listener
        // always sees the network of the presenter this callback was built with.
        listener.onAdShown(screen, adUnitInfo.adNetwork)
    }

    override fun onAdClosed(adNetwork: String) {
        listener.onAdDismissed(screen, adUnitInfo.adNetwork)
    }

    override fun onAdFailed(adNetwork: String, error: IKAdError) {
        // no-op
    }

    override fun onAdImpression(adUnit: String, data: ImpressionData?) {
        // no-op
    }

    override fun onAdRewarded(adNetwork: String) {
        // no-op
    }

    override fun onAdHidden(adNetwork: String) {
        // no-op
    }

    override fun onImpressionData(data: ImpressionData?) {
        // no-op
    }
}
