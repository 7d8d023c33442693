/*
 * Receives collapsible-banner load, show, click and show-failure events, tracks each under the
 * placement, and settles a shared deferred with the shown ad or null. On load it dismisses the
 * host's current ad, then hands the new ad to host.showLoadedAd with two callbacks built by the
 * factories below. A CompletableDeferred keeps only its first completion, so the first of those
 * callbacks, or onAdShowFail, to run decides the value.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred

internal class BannerCollapseCallback(
    private val host: AdWidgetHost,
    private val dto: IKSdkProdWidgetDetailDto,
    private val deferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
    private val placement: String,
    private val listener: IKShowWidgetAdListener,
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        // Dismissal comes before the show call, so the host is cleared before the new ad is passed
        // in.
        host.dismissAd()

        host.showLoadedAd(
            adData,
            IKAdFormat.BANNER_COLLAPSE_C2,
            showLoadedAdLambda(
                deferred,
                adData,
                adNetworkName,
                scriptName
            ),
            onShowFailedLambda(
                deferred,
                this,
                scriptName,
                adNetworkName
            ),
            dto
        )
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        // Impression ids fall back from the current ad's uuid to the host's current uuid, then to
        // "unknown".
        host.eventBase.trackImpression(
            adNetworkName,
            placement,
            "bnClC2Nt_$scriptName",
            AdWidgetHost.currentAd(host)?.uuid ?: AdWidgetHost.currentUuid(host) ?: "unknown"
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        // The caller's listener hears of the click before the click is tracked.
        listener.onAdClick()
        host.eventBase.trackClicked(
            adNetworkName,
            placement,
            "bnClC2Nt_$scriptName",
            AdWidgetHost.currentAd(host)?.uuid ?: AdWidgetHost.currentUuid(host) ?: "unknown"
        )
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Completing with null has no effect if the deferred already holds the ad, because
        // complete only takes the first value.
        deferred.complete(null)
        host.eventBase.trackShowFailed(
            adNetworkName,
            placement,
            "bnClC2Nt_$scriptName",
            error
        )
    }

    /**
     * Builds the success callback. It settles the deferred with the ad, tracks the show with a
     * priority that defaults to 0, informs the listener, and only then calls AdWidgetHost.onShown
     * with the widget config.
     */
    fun showLoadedAdLambda(
        deferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
        adData: IKSdkBaseLoadedAd,
        adNetworkName: String,
        scriptName: String,
    ): () -> Unit = {
        deferred.complete(adData)
        host.eventBase.trackShowed(
            adNetworkName,
            placement,
            "bnClC2Nt_$scriptName",
            AdWidgetHost.currentAd(host)?.adPriority ?: 0,
            AdWidgetHost.currentAd(host)?.uuid ?: AdWidgetHost.currentUuid(host) ?: "unknown"
        )

        listener.onAdShowed()
        AdWidgetHost.onShown(host, dto)
    }

    /**
     * Builds the failure callback, which settles the deferred with null before passing the error
     * on to onShowFailed.
     */
    fun onShowFailedLambda(
        deferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
        callback: BannerCollapseCallback,
        scriptName: String,
        adNetworkName: String,
    ): (IKAdError) -> Unit = { err ->
        deferred.complete(null)
        callback.onShowFailed(err, scriptName, adNetworkName)
    }

}
