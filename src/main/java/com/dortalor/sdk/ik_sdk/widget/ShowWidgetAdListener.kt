/*
 * On load it clears the host's loaded state and asks the host to show the new ad. It completes
 * loadDeferred inside the show callbacks, so a waiter resumes only after the show has succeeded or
 * failed. A successful show logs the event, notifies showListener and then applies widgetDetail to
 * the host. Every failure path ends in onAdShowFail, which completes the deferred with null and
 * logs. Load failures are ignored, and dismissals and clicks are only logged, with clicks logged
 * after showListener is notified.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

/**
 * Shows a loaded widget ad, reports its events and completes [loadDeferred]
 * with the shown ad, or with null when showing fails.
 */
internal class ShowWidgetAdListener(
    private val adManager: AdWidgetHost,
    private val loadDeferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
    private val placement: String,
    private val showListener: IKShowWidgetAdListener,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoadFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
    }

    override fun onAdShowFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
        loadDeferred.complete(null)
        adManager.adEvents().logShowFail(
            adNetworkName,
            placement,
            "bnClC1Bn_${scriptName}",
            adError
        )
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        adManager.resetLoadedState()
        AdWidgetHost.showLoadedAdWith(
            adManager,
            adData,
            onAdShowed = {
                loadDeferred.complete(adData)
                adManager.adEvents().logShowed(
                    adNetworkName,
                    placement,
                    "bnClC1Bn_${scriptName}",
                    AdWidgetHost.currentLoaded(adManager)?.adPriority ?: 0,
                    AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
                )
                showListener.onAdShowed()
                AdWidgetHost.applyDetail(adManager, widgetDetail)
            },
            onAdShowFail = { error ->
                loadDeferred.complete(null)
                onAdShowFail(error, scriptName, adNetworkName)
            }
        )
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        adManager.adEvents().logClose(
            adNetworkName,
            placement,
            "bnClC1_bn_${scriptName}",
            AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        showListener.onAdClick()
        adManager.adEvents().logClick(
            adNetworkName,
            placement,
            "bnClC1_bn_${scriptName}",
            AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
        )
    }
}
