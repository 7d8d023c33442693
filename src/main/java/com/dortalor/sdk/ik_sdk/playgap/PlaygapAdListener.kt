/*
 * Relays Playgap ad lifecycle callbacks to the show listener: only the shown and dismissed events
 * are forwarded, tagged with the script name and the adapter's network, while requests, starts,
 * clicks, impressions, paid impressions and errors are dropped.
 */
package com.dortalor.sdk.ik_sdk.playgap

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class PlaygapAdListener(
    private val showAdListener: AdEventListener3,
    private val scriptName: String,
    private val adapter: PlaygapAdapter
) : AdEventListener {

    override fun onAdRequested(adNetwork: String) {
    }

    override fun onAdStarted(adNetwork: String) {
    }

    override fun onAdShown(adNetwork: String) {
        // The network reported comes from the adapter, not from the adNetwork argument.
        showAdListener.onShown(scriptName, adapter.adNetwork)
    }

    override fun onAdClicked(adNetwork: String) {
    }

    override fun onAdDismissed(adNetwork: String) {
        showAdListener.onDismissed(scriptName, adapter.adNetwork)
    }

    override fun onImpression(adUnit: String, data: ImpressionData?) {
    }

    override fun onAdError(adNetwork: String, error: IKAdError) {
    }

    override fun onPaidImpression(data: ImpressionData?) {
    }
}
