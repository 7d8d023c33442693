/*
 * Relays ad events for one placement into loadDeferred and the host's event log, and tags every
 * logged event with the given script name behind a fixed prefix. A show failure completes the
 * deferred with null and an ad load completes it with the loaded ad, so a caller awaiting it
 * learns the outcome. Dismissals and clicks are only logged, and clicks are first forwarded to
 * showListener. A CompletableDeferred keeps only its first value, so whichever of those two
 * callbacks fires first decides what the waiter gets.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

internal class ShowAdEventListener(
    private val loadDeferred: CompletableDeferred<Any?>,
    private val adManager: AdWidgetHost,
    private val placement: String,
    private val showListener: IKShowWidgetAdListener
) : AdEventListener3 {

    /**
     * Load failures neither complete the deferred nor log anything.
     */
    override fun onAdLoadFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
    }

    override fun onAdShowFail(adError: IKAdError, scriptName: String, adNetworkName: String) {
        loadDeferred.complete(null)
        adManager.adEvents().logShowFail(
            adNetworkName,
            placement,
            "bnClC1Il_${scriptName}",
            adError
        )
    }

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        loadDeferred.complete(adData)
        adManager.adEvents().logShowed(
            adNetworkName,
            placement,
            "bnClC1Il_${scriptName}",
            AdWidgetHost.currentLoaded(adManager)?.adPriority ?: 0,
            AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
        )
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        adManager.adEvents().logClose(
            adNetworkName,
            placement,
            "bnClC1Il_${scriptName}",
            AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        showListener.onAdClick()
        adManager.adEvents().logClick(
            adNetworkName,
            placement,
            "bnClC1Il_${scriptName}",
            AdWidgetHost.currentLoaded(adManager)?.uuid ?: AdWidgetHost.lastUuid(adManager) ?: "unknown"
        )
    }

}
