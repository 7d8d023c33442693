/*
 * Adapts AdEventListener to ShowAdListener for a banner. The network name passed in is ignored;
 * the fixed showValue and the adapter's current key are reported instead.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.listener.ShowAdListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

/**
 * The listener of a shown MAX banner: clicks and impressions reach the show listener under the
 * banner's show value and the adapter's key; the other events are not relayed.
 */
internal class BannerShowListener(
    private val showAdListener: ShowAdListener,
    private val showValue: String,
    private val adapter: AdEventTracker,
) : AdEventListener {
    override fun onAdClicked(adNetwork: String) {
        // getKey is called for each event, so the key reported is whatever the adapter holds at
        // that moment.
        showAdListener.onAdClicked(showValue, adapter.getKey())
    }

    override fun onAdImpression(adNetwork: String) {
        showAdListener.onAdImpression(showValue, adapter.getKey())
    }
}
