package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.listener.AdShowListener
import kotlin.jvm.internal.Ref

/**
 * The show events of one load-then-show of a native full-screen ad, passed on to the app's
 * [adsListener]; [callCount] counts the show attempts, from 1.
 */
internal class LoadAndShowAdListener(
    private val adsListener: AdShowListener,
    private val screen: String,
    private val showCollapseAdAfterLoadFail: Boolean,
    private val callCount: Ref.IntRef,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        adsListener.onAdLoaded(adData, scriptName, adNetworkName)

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        callCount.element++
        adsListener.onAdShowFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) = adsListener.onAdShowed(scriptName, adNetworkName)
    override fun onAdImpression(scriptName: String, adNetworkName: String) = adsListener.onAdImpression(scriptName, adNetworkName)
    override fun onAdClicked(scriptName: String, adNetworkName: String) = adsListener.onAdClicked(scriptName, adNetworkName)
    override fun onAdDismissed(scriptName: String, adNetworkName: String) = adsListener.onAdDismissed(scriptName, adNetworkName)
}
