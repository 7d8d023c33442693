/*
 * Handles ad lifecycle events for one widget placement. A loaded ad is handed to the host to show.
 * Show, click, impression and show-failure events are tracked through the host's eventBase and
 * passed on to the caller's listener. Each tracking call takes its script value from the loaded
 * ad's priority, using 0 when no ad is loaded.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Listener used while showing a widget ad.
 *
 * Tracks the ad events and forwards them to [listener].
 */
internal class WidgetAdEventHandler(
    val owner: AdWidgetHost,
    val placement: String,
    val listener: IKShowWidgetAdListener,
    val detail: IKSdkProdWidgetDetailDto,
    val inlineBanner: Boolean,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // Pending state is cleared before the show starts. On success, notifyShowed handles
        // tracking, listener notification and widget detail.
        owner.clearPending()
        AdWidgetHost.showLoadedAd(
            owner,
            adData,
            { notifyShowed(owner, adNetworkName, placement, listener, detail) },
            { err: IKAdError -> onShowFailed(err, scriptName, adNetworkName) },
        )
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // For inline banners a show failure is neither tracked nor reported. Instead, a new
        // BANNER_INLINE load starts for the same placement with the listener wrapped in a
        // ForwardingShowListener.
        if (inlineBanner) {
            owner.loadAd(placement, IKAdFormat.BANNER_INLINE, ForwardingShowListener(listener))
            return
        }
        owner.eventBase.trackShowFailed(adNetworkName, placement, AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0), error)

        listener.onAdShowFail(error)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClick()
        // The reported id falls back from the loaded ad's uuid to the host's fallbackId, and then
        // to the literal "unknown".
        owner.eventBase.trackClicked(adNetworkName, placement, AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0), owner.loadedAd?.uuid ?: owner.fallbackId ?: "unknown")
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        owner.eventBase.trackImpression(adNetworkName, placement, AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0), owner.loadedAd?.uuid ?: owner.fallbackId ?: "unknown")
    }

    companion object {
        /**
         * Steps run in a fixed order: track the show, notify the listener, then apply the widget
         * detail to the host. The priority goes in twice, once through getShowValue and once as
         * the raw value; both come from 0 when no ad is loaded.
         */
        private fun notifyShowed(host: AdWidgetHost, adNetworkName: String, placement: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) {
            host.eventBase.trackShowed(adNetworkName, placement, AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0), host.loadedAd?.adPriority ?: 0, host.loadedAd?.uuid ?: host.fallbackId ?: "unknown")
            listener.onAdShowed()
            host.applyWidgetDetail(detail)
        }
    }
}
