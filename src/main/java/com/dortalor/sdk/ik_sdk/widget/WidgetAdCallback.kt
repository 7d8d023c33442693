/*
 * Turns ad network events for one widget show into controller tracking calls and
 * DisplayAdShowListener callbacks. A loaded ad is handed to the controller to display. The outcome
 * of that display either reports a show or loops back into this callback's onAdShowFail. Tracking
 * reads the controller's current loadedAd, so priority defaults to 0 and the id falls back to the
 * controller's adUuid and then to "unknown".
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class WidgetAdCallback(
    private val host: WidgetAdController,
    private val screenName: String,
    private val showListener: DisplayAdShowListener,
    private val screenIdAd: IKSdkProdWidgetDetailDto
) : AdEventListener3 {
    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        host.eventBase.trackImpression(
            adNetworkName = adNetworkName,
            screen = screenName,
            AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0),
            host.loadedAd?.uuid ?: host.adUuid ?: "unknown"
        )
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // prepareLoad runs before the ad is displayed. The format passed is always NATIVE,
        // whatever the widget's configured format.
        host.prepareLoad()
        host.showLoadedAd(
            adData,
            IKAdFormat.NATIVE,
            onShowed = {
                reportShowed(
                    host = host,
                    adNetworkName = adNetworkName,
                    screenName = screenName,
                    showListener = showListener,
                    screenIdAd = screenIdAd
                )
            },
            { error ->
                reportLoadFail(
                    message = error,
                    adCallback = this,
                    scriptName = scriptName,
                    adNetworkName = adNetworkName
                )
            },
            null
        )
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Nothing to do
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        // The listener hears of the click before tracking runs.
        showListener.onAdClick()
        host.eventBase.trackClicked(
            adNetworkName = adNetworkName,
            screen = screenName,
            AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0),
            host.loadedAd?.uuid ?: host.adUuid ?: "unknown"
        )
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // A failure reaches the listener first and is then tracked with the current ad priority,
        // defaulting to 0.
        showListener.onAdShowFail(error)
        host.eventBase.trackShowFailed(
            adNetworkName = adNetworkName,
            screen = screenName,
            AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0),
            error = error
        )
    }

    companion object {
        /**
         * The companion helpers take the host and listener as parameters because they have no
         * instance of their own. Order matters here: the show is tracked, then the listener is
         * notified, then recordShown stores the detail on the host.
         */
        private fun reportShowed(
            host: WidgetAdController,
            adNetworkName: String,
            screenName: String,
            showListener: DisplayAdShowListener,
            screenIdAd: IKSdkProdWidgetDetailDto
        ) {
            host.eventBase.trackShowed(
                adNetworkName = adNetworkName,
                screen = screenName,
                AdScriptName.getShowValue(host.loadedAd?.adPriority ?: 0),
                host.loadedAd?.adPriority ?: 0,
                host.loadedAd?.uuid ?: host.adUuid ?: "unknown"
            )
            showListener.onAdShowed()
            host.recordShown(screenIdAd)
        }

        /**
         * A display failure is routed through onAdShowFail, so it is tracked and passed to the
         * listener exactly like a failure reported by the network.
         */
        private fun reportLoadFail(
            message: IKAdError,
            adCallback: WidgetAdCallback,
            scriptName: String,
            adNetworkName: String
        ) {
            adCallback.onAdShowFail(message, scriptName, adNetworkName)
        }
    }
}
