/*
 * Drives the show of a full native widget ad for one placement and reports results to callback and
 * to the host's eventBase log. On load it clears the host's loaded state and shows the ad as
 * NATIVE_FULL. A successful show logs the event, notifies callback and applies widgetDetail, while
 * a failed show is routed to onAdShowFail. That handler logs the failure and, when LoadedAdHolder
 * holds another NATIVE_FULL ad, asks the host to show that format again with the same callback;
 * otherwise it reports the error to callback.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.adflow.LoadedAdHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class WidgetAdEventListener(
    private val adManager: AdWidgetHost,
    private val placement: String,
    private val callback: WidgetAdListener,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoadFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
    }

    override fun onAdShowFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
        adManager.eventBase.logShowFail(
            adNetworkName,
            placement,
            AdScriptName.getShowValue(adManager.loadedAd?.adPriority ?: 0),
            adError
        )
        // Without another loaded full native ad there is nothing to fall back to
        if (LoadedAdHolder.getLoadedAd(IKAdFormat.NATIVE_FULL) == null) {
            callback.onAdShowFail(adError)
            return
        }
        adManager.showAdFormat(IKAdFormat.NATIVE_FULL, scriptName, placement, widgetDetail, callback)
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        adManager.resetLoadedState()
        adManager.showLoadedAd(
            adData,
            IKAdFormat.NATIVE_FULL,
            {
                adManager.eventBase.logShowed(
                    adNetworkName,
                    placement,
                    AdScriptName.getShowValue(adManager.loadedAd?.adPriority ?: 0),
                    adManager.loadedAd?.adPriority ?: 0,
                    adManager.loadedAd?.uuid ?: adManager.fallbackUuid ?: "unknown"
                )
                callback.onAdShowed()
                adManager.applyDetail(widgetDetail)
            },
            { error -> onAdShowFail(error, scriptName, adNetworkName) },
            null
        )
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        adManager.eventBase.logClose(
            adNetworkName,
            placement,
            AdScriptName.getShowValue(adManager.loadedAd?.adPriority ?: 0),
            adManager.loadedAd?.uuid ?: adManager.fallbackUuid ?: "unknown"
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        callback.onAdClick()
        adManager.eventBase.logClick(
            adNetworkName,
            placement,
            AdScriptName.getShowValue(adManager.loadedAd?.adPriority ?: 0),
            adManager.loadedAd?.uuid ?: adManager.fallbackUuid ?: "unknown"
        )
    }
}
