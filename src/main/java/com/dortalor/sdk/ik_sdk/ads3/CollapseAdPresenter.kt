/*
 * Relays the events of one collapsible banner show to the widget's controller, the
 * AdEventListener3 it wraps, in the order the ad network reports them. The loaded and load-failure
 * events first write a debug line under the collapse tag. Show, dismiss and show-failure events
 * pass straight through with their script and network names unchanged.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Hands the events of a collapsible banner show to the widget's [controller]: the loaded banner,
 * its show, close and failures, each logged under [tag].
 */
class CollapseAdPresenter(
    private val controller: AdEventListener3,
    private val tag: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        Logger2.d("IKBannerCollapseC") { "showAdsCollapse_ onAdReady $tag" }
        // The controller gets the same ad object and names. Nothing is kept here, so each network
        // callback reaches it exactly once.
        controller.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        Logger2.d("IKBannerCollapseC") { "showAdsCollapse_ onAdLoadFail_ $error" }
        controller.onAdShowFail(error, scriptName, adNetworkName)
    }

    /**
     * Show and dismiss carry only the script and network names, so they are delegated as single
     * expressions.
     */
    override fun onAdShowed(scriptName: String, adNetworkName: String) = controller.onAdShowed(scriptName, adNetworkName)

    override fun onAdDismissed(scriptName: String, adNetworkName: String) = controller.onAdDismissed(scriptName, adNetworkName)

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        controller.onAdShowFail(error, scriptName, adNetworkName)
}
