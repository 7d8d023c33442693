/*
 * Adapts one ad-show session's events for a widget handler. Readiness and show failure both cancel
 * the session's job through the shared InlineBannerAdManager before anything else happens. Clicks,
 * paid events and load failures go straight to the wrapped handler. Show failures are not passed
 * to the handler here; they go to the manager together with the screen id and widget detail.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetAdEventHandler
import kotlinx.coroutines.Job

/**
 * Wraps [adListener] while showing the best ad: cancels [job] when the ad is ready or fails
 * to show, and hands show failures to [InlineBannerAdManager.reportShowFailure]; other events are
 * forwarded unchanged.
 */
internal class AdShowCallback2(
    private val adListener: WidgetAdEventHandler,
    private val job: Job,
    private val screenId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {
    override fun onAdLoaded(
        adData: IKSdkBaseLoadedAd,
        scriptName: String,
        adNetworkName: String
    ) {
        Logger2.logDebug("BannerInlineController_") { describeAdReady() }
        // The job is cancelled through the manager before the handler hears of the load, in the
        // same order as in onAdShowFail.
        InlineBannerAdManager.instance.cancelJob(job)
        adListener.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        adListener.onAdClicked(scriptName, adNetworkName)
    }


    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.logDebug("BannerInlineController_") { describeShowFail(error) }
        InlineBannerAdManager.instance.cancelJob(job)
        InlineBannerAdManager.instance.reportShowFailure(screenId, widgetDetail, error, adListener)
    }


    override fun onAdPaid(scriptName: String, adNetworkName: String) {
        adListener.onAdPaid(scriptName, adNetworkName)
    }

    /**
     * Load failures use the handler's onLoadFailed. Unlike show failures, they neither cancel the
     * job nor go through the manager.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        adListener.onLoadFailed(error, scriptName, adNetworkName)
    }

    /**
     * These builders are passed as lambdas to Logger2.logDebug, so the message strings are not
     * built at the call site.
     */
    private companion object {
        fun describeAdReady(): String = "showAdNetwork_  onAdReady"

        fun describeShowFail(error: IKAdError): String =
            "showAdNetwork_  onAdShowFail_ $error"
    }
}
