/*
 * Receives Playgap banner view callbacks for one show and forwards only show failures, wrapping
 * the ShowError in an IKAdError with the adapter's network; impression callbacks are ignored.
 */
package com.dortalor.sdk.ik_sdk.playgap

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

import io.playgap.sdk.AdViewListener
import io.playgap.sdk.ShowError

internal class PlaygapBannerListener(
    private val showAdListener: AdEventListener3,
    private val scriptName: String,
    private val adapter: PlaygapAdapter
) : AdViewListener {

    override fun onShowImpression(impressionId: String) {
    }

    override fun onShowFailed(error: ShowError) {
        showAdListener.onShowFailed(IKAdError(error), scriptName, adapter.adNetwork)
    }
}
