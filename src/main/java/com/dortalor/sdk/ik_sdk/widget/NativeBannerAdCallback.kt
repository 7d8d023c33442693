/*
 * Relays ad events for an inline native banner to a widget host. Once an ad loads, it prepares the
 * host and hands the ad over to be shown in the NATIVE_BANNER format. On a successful show, it
 * records the showed event, notifies the widget listener and then applies the widget detail.
 * Impression, click and show-failure events are tracked through the host's event base with the
 * placement and a show value derived from the loaded ad's priority, and load failures are ignored.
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
 * Event chain attached to inline native ads hosted inside widget containers.
 */
internal class NativeBannerAdCallback(
    private val host: WidgetAdController,
    private val placement: String,
    private val listener: IKShowWidgetAdListener,
    private val dto: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        host.prepareShow()

        host.showLoadedAd(
            adData = adData,
            format = IKAdFormat.NATIVE_BANNER,
            {
                // A missing loaded ad counts as priority 0, for both the show value and the
                // priority that is tracked.
                val showValue = AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0)
                val priority = host.loadedAd?.adPriority ?: 0
                // The tracking id falls back from the loaded ad's uuid to the host's fallback uuid
                // and then to the literal "unknown", so a missing ad still yields a non-null id;
                // the impression and click handlers repeat the same chain.
                val uuid = host.loadedAd?.uuid ?: host.fallbackUuid ?: "unknown"
                host.eventBase.trackShowed(adNetworkName, placement, showValue, priority, uuid)
                listener.onAdShowed()
                host.applyWidgetDetail(dto)
            },
            { err -> onShowFail(err, scriptName, adNetworkName) },
            null,
        )
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        val showValue = AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0)
        val uuid = host.loadedAd?.uuid ?: host.fallbackUuid ?: "unknown"
        host.eventBase.trackImpression(adNetworkName, placement, showValue, uuid)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClick()
        val showValue = AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0)
        val uuid = host.loadedAd?.uuid ?: host.fallbackUuid ?: "unknown"
        host.eventBase.trackClicked(adNetworkName, placement, showValue, uuid)
    }

    /**
     * Load failures produce no tracking and no listener call.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {}

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        val showValue = AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0)
        host.eventBase.trackShowFailed(adNetworkName, placement, showValue, error)
        listener.onAdShowFail(error)
    }
}
