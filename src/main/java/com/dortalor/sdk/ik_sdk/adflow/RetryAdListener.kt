/*
 * Sits between the controller's ad callbacks and a caller's listener, passing most events straight
 * through and turning load outcomes into further controller calls. A load success is forwarded and
 * followed by another screen-ad load. A load failure leads to a new loadAndShowAd, whose canShowAd
 * depends on the retry flag, the shared counter and the error code, followed by a silent screen-ad
 * load.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlin.jvm.internal.Ref

/**
 * Wraps a listener so a failed load is retried through IKNativeFullScreenController; retryCounter
 * is shared by reference, so every wrapper built on the same IntRef draws from one retry budget.
 */
internal class RetryAdListener(
    private val delegate: AdEventListener3,
    private val screenName: String,
    private val retryEnabled: Boolean,
    private val retryCounter: Ref.IntRef,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {

    /**
     * The delegate hears of the load before the follow-up loadScreenAd starts.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdLoaded(adData, scriptName, adNetworkName)
        IKNativeFullScreenController.instance.loadScreenAd(screenName, NoOpAdListener())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Only READY_CURRENT_AD spends the budget and allows showing. With the counter at 1, that
        // error triggers a showable retry and drops it to 0, after which any failure retries with
        // canShowAd false. Other errors never consume the budget.
        if (retryEnabled && retryCounter.element > 0) {
            if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
                IKNativeFullScreenController.instance.loadAndShowAd(screenName, itemAds, delegate, showCollapseAdAfterLoadFail = false, canShowAd = true)
                retryCounter.element--
            } else {
                IKNativeFullScreenController.instance.loadAndShowAd(screenName, itemAds, delegate, showCollapseAdAfterLoadFail = false, canShowAd = false)
            }
        } else {
            IKNativeFullScreenController.instance.loadAndShowAd(screenName, itemAds, delegate, showCollapseAdAfterLoadFail = false, canShowAd = false)
        }
        // Runs on every failure path, after the retry call.
        IKNativeFullScreenController.instance.loadScreenAd(screenName, SilentAdListener())
    }

    /**
     * Show failures, clicks and dismissals pass through unchanged; the first and last reach the
     * delegate as onAdShowFailed and onAdClosed.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdShowFailed(error, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        delegate.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdClosed(scriptName, adNetworkName)
    }
}
