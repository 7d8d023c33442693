/*
 * Wraps a show listener for the native full-screen flow, passing load failures, shows and
 * dismissals straight to the delegate. A successful load is passed on and followed by another load
 * for the screen. A retry-flagged failure asks the controller to load and show again, then queues
 * a new screen load.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlin.jvm.internal.Ref

/**
 * Listener used for retry logic.
 */
class RetryShowAdListener(
    private val delegate: AdEventListener3,
    private val screen: String,
    private val retryEnabled: Boolean,
    private val retryCount: Ref.IntRef,
    private val itemAds: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        delegate.onAdLoaded(adData, scriptName, adNetworkName)
        IKNativeFullScreenController.instance.loadScreenAd(screen, NoOpAdLoadListener())
    }

    override fun onAdLoadFailWithRetry(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Retries only when enabled, the counter is positive and the error is READY_CURRENT_AD;
        // with a count of 2, two such failures take this branch and a third does not. The
        // decrement is seen by anyone holding the same IntRef.
        if (retryEnabled && retryCount.element > 0 && error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            IKNativeFullScreenController.instance.loadAndShowAd(screen, itemAds, delegate, false, true)
            retryCount.element--
        } else {
            IKNativeFullScreenController.instance.loadAndShowAd(screen, itemAds, delegate, false, false)
        }

        IKNativeFullScreenController.instance.loadScreenAd(screen, NoOpLoadListener())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        delegate.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        delegate.onAdShown(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) {
        delegate.onAdDismissed(scriptName, adNetworkName)
    }
}
