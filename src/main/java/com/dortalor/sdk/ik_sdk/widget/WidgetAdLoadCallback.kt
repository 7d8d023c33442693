/*
 * Bridges ad-network events for a native widget ad into the AdWidgetHost and the public
 * IKShowWidgetAdListener. A load hands the ad to the host, whose show callback tracks the show,
 * notifies the listener and records the show against the widget detail. Clicks, impressions and
 * show failures are tracked through host.events, taking priority and uuid from the host's loaded
 * ad rather than from the callback's scriptName.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

// host (AdWidgetHost) + listener + detail captured at construction. listener accessed directly.
internal class WidgetAdLoadCallback(
    private val manager: AdWidgetHost,
    private val placement: String,
    private val listener: IKShowWidgetAdListener,
    private val detail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        manager.prepare()
        manager.handleAd(
            adData = adData,
            adFormat = IKAdFormat.NATIVE,
            onShow = { notifyShowed(manager, adNetworkName, placement, listener, detail) },
            onShowFail = { err -> onAdShowFailed(err, scriptName, adNetworkName) },
            null
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClick()
        // With no loaded ad, priority 0 is used and the uuid falls back to fallbackUuid, then to
        // "unknown".
        manager.events.trackClicked(
            adNetworkName,
            placement,
            scriptName = AdScriptName.getShowValue(manager.loadedAd?.adPriority ?: 0),
            manager.loadedAd?.uuid ?: manager.fallbackUuid ?: "unknown"
        )
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        manager.events.trackImpression(
            adNetworkName,
            placement,
            scriptName = AdScriptName.getShowValue(manager.loadedAd?.adPriority ?: 0),
            manager.loadedAd?.uuid ?: manager.fallbackUuid ?: "unknown"
        )
    }

    /**
     * Load failures are neither tracked nor forwarded to the listener.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) = Unit

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        manager.events.trackShowFailed(
            adNetworkName,
            placement,
            scriptName = AdScriptName.getShowValue(manager.loadedAd?.adPriority ?: 0),
            error = error
        )
        // Tracking happens before the listener hears of the failure.
        listener.onAdShowFail(error)
    }

    private companion object {
        /**
         * Takes host, listener and detail as parameters because companion functions cannot reach
         * instance fields; the order is track, then notify the listener, then record the show.
         */
        fun notifyShowed(
            host: AdWidgetHost,
            adNetworkName: String,
            placement: String,
            listener: IKShowWidgetAdListener,
            dto: IKSdkProdWidgetDetailDto
        ) {
            host.events.trackShowed(
                adNetworkName,
                placement,
                scriptName = AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0),
                host.loadedAd?.adPriority ?: 0,
                host.loadedAd?.uuid ?: host.fallbackUuid ?: "unknown"
            )
            listener.onAdShowed()
            host.recordShow(dto)
        }
    }
}
