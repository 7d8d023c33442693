/*
 * Relays ad events for an inline ad of a given format attached to a widget host. Unless the host
 * is locked, a loaded ad is shown through the host together with the widget detail. Showed,
 * impression, click and show-failure events are passed to the optional listener and logged through
 * AnalyticsTracker with the format and placement, and load failures are ignored.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Event chain for inline ads attached to a widget.
 */
internal class WidgetAdCallback2(
    private val host: WidgetAdController,
    private val format: IKAdFormat,
    private val dto: IKSdkProdWidgetDetailDto,
    private val placement: String,
    private val listener: IKShowWidgetAdListener?,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // While the host is locked, a loaded ad is dropped without preparing the host, showing it
        // or notifying the listener.
        if (host.locked) return

        host.prepareShow()

        Logger2.logDebug("WidgetAdView") {
            "showNativeBackupLatest: $placement onAdReady"
        }

        // Unlike the native banner chain, this one passes the widget detail into showLoadedAd
        // instead of applying it after the show succeeds.
        host.showLoadedAd(
            adData = adData,
            format = format,
            {
                listener?.onAdShowed()
                AnalyticsTracker.logAdShowEvent(
                    adFormat = format.value,
                    "showed",
                    placement,
                )
            },
            { err -> onShowFail(err, scriptName, adNetworkName) },
            dto,
        )
    }

    /**
     * Impressions and clicks carry the script name and ad network as extra parameters, while the
     * showed event carries only the format and placement.
     */
    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        AnalyticsTracker.logAdShowEvent(
            adFormat = format.value,
            "impression",
            placement,
            "script_name" to scriptName,
            "ad_network" to adNetworkName,
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener?.onAdClick()
        AnalyticsTracker.logAdShowEvent(
            adFormat = format.value,
            "clicked",
            placement,
            "script_name" to scriptName,
            "ad_network" to adNetworkName,
        )
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {}

    /**
     * The listener is nullable, so failures are still logged when no listener is attached.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("WidgetAdView") {
            "showNativeBackupLatest: $placement onAdShowFail $error"
        }
        listener?.onAdShowFail(error)
        AnalyticsTracker.logAdShowEvent(
            adFormat = format.value,
            "show_failed",
            placement,
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
    }
}
