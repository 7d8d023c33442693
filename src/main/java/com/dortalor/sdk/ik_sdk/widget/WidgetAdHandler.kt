/*
 * Connects ad network events for a full-screen native widget ad to the controller's event tracking
 * and to a FullScreenAdListener. On load it clears the controller's ad and passes the loaded data
 * to requestAd with two callbacks. reportShown tracks the showed event, forwards onAdShowed and
 * applies the widget detail. notifyShowError sends failures back to this handler's reportShowFail.
 * Failure, impression and click events are tracked with a script value taken from the loaded ad's
 * priority, and load failures are ignored.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class WidgetAdHandler(
    private val controller: WidgetAdController,
    private val scriptName: String,
    private val callback: FullScreenAdListener,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, adPosition: String, adNetworkName: String) {
        // resetAd runs before requestAd, so the new ad is requested on a cleared controller.
        controller.resetAd()

        // Both lambdas capture adPosition and adNetworkName from this load, so later show events
        // report the network that delivered the ad. The trailing null fills requestAd's last
        // parameter.
        controller.requestAd(
            adData = adData,
            adFormat = IKAdFormat.NATIVE_FULL,
            reportShown = {
                reportShown(
                    controller = controller,
                    adNetworkName = adNetworkName,
                    scriptName = scriptName,
                    callback = callback,
                    widgetDetail = widgetDetail
                )
            },
            notifyShowError = { error ->
                notifyShowError(
                    handler = this,
                    fullscreenPosition = adPosition,
                    fullscreenAdNetworkName = adNetworkName,
                    error = error
                )
            },
            null
        )
    }

    override fun onAdShowFail(
        error: IKAdError,
        adPosition: String,
        adNetworkName: String
    ) {
        // The screen argument gets this handler's scriptName. The scriptName argument is the show
        // value for the loaded ad's priority, with 0 used when no ad is loaded.
        controller.eventBase.trackShowFailed(
            adNetworkName = adNetworkName,
            screen = scriptName,
            scriptName =
                AdScriptName.getShowValue(
                    controller.loadedAd?.adPriority ?: 0
                ),
            error = error
        )
        // The failure is tracked before the callback hears of it.
        callback.onAdShowFail(error)
    }

    override fun onAdImpression(
        adPosition: String,
        adNetworkName: String
    ) {
        // The UUID falls back from the loaded ad to controller.fallbackUuid and then to the
        // literal "unknown". With both null, the event carries "unknown".
        controller.eventBase.trackImpression(
            adNetworkName = adNetworkName,
            screen = scriptName,
            scriptName =
                AdScriptName.getShowValue(
                    controller.loadedAd?.adPriority ?: 0
                ),
            adUUID = controller.loadedAd?.uuid ?: (controller.fallbackUuid ?: "unknown")
        )
    }

    override fun onAdClicked(
        adPosition: String,
        adNetworkName: String
    ) {
        // Unlike the failure path, the callback hears of the click before the click is tracked.
        callback.onAdClick()

        controller.eventBase.trackClicked(
            adNetworkName = adNetworkName,
            screen = scriptName,
            scriptName =
                AdScriptName.getShowValue(
                    controller.loadedAd?.adPriority ?: 0
                ),
            adUUID = controller.loadedAd?.uuid ?: (controller.fallbackUuid ?: "unknown")
        )
    }

    /**
     * A load failure produces neither tracking nor a callback here.
     */
    override fun onAdLoadFail(
        error: IKAdError,
        adPosition: String,
        adNetworkName: String
    ) = Unit

    companion object {

        /**
         * Runs when requestAd reports the ad as shown. It tracks showed with showIndex equal to
         * the ad priority (0 with no loaded ad), then notifies the callback, and applies
         * widgetDetail last.
         */
        private fun reportShown(
            controller: WidgetAdController,
            adNetworkName: String,
            scriptName: String,
            callback: FullScreenAdListener,
            widgetDetail: IKSdkProdWidgetDetailDto
        ) {
            controller.eventBase.trackShowed(
                adNetworkName = adNetworkName,
                screen = scriptName,
                scriptName =
                    AdScriptName.getShowValue(
                        controller.loadedAd?.adPriority ?: 0
                    ),
                showIndex = controller.loadedAd?.adPriority ?: 0,
                adUUID = controller.loadedAd?.uuid ?: (controller.fallbackUuid ?: "unknown")
            )
            callback.onAdShowed()
            controller.applyDetail(widgetDetail)
        }

        /**
         * Passes the position and network name captured at load time to the handler's
         * reportShowFail.
         */
        private fun notifyShowError(
            handler: WidgetAdHandler,
            fullscreenPosition: String,
            fullscreenAdNetworkName: String,
            error: IKAdError
        ) {
            handler.reportShowFail(error, fullscreenPosition, fullscreenAdNetworkName)
        }
    }
}
