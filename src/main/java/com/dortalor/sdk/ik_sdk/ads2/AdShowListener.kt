/*
 * Turns AdEventListener callbacks for a banner loader into AdEventListener3 calls tagged with a
 * fixed ad unit id. Only the shown and dismissed events are passed on, and the other callbacks do
 * nothing.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class AdShowListener(
    private val handler: AdEventListener3,
    private val adUnitId: String,
    private val loader: AdManagerBannerLoaderBase
) : AdEventListener {

    override fun onAdClicked(adNetwork: String) {
    }

    override fun onAdImpression(adNetwork: String) {
    }

    override fun onAdShown(adNetwork: String) {
        // The adNetwork argument is ignored, and the network reported is whatever the loader's
        // adNetwork holds at call time.
        handler.onAdShowed(adUnitId, loader.adNetwork)
    }

    override fun onAdRequested(adNetwork: String) {
    }

    override fun onAdDismissed(adNetwork: String) {
        // Dismissal is forwarded with the same unit id and loader network as the shown event.
        handler.onAdDismiss(adUnitId, loader.adNetwork)
    }

    override fun onImpressionData(adUnit: String, data: ImpressionData?) {
    }

    override fun onAdShowFailed(adNetwork: String, error: IKAdError) {
    }

    override fun onAdRevenue(data: ImpressionData?) {
    }
}
