/*
 * Adapts banner events for a WidgetAdEventHandler owner and starts reloads through
 * InlineBannerAdManager. A load success notifies the owner and registers a NoOpAdLoadListener4 for
 * the screen. A load failure reloads the item and then registers an EmptyAdLoadListener. The retry
 * budget lives in an IntRef, so every holder of that reference sees the same decrements.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetAdEventHandler
import kotlin.jvm.internal.Ref

internal class RetryingAdListener(
    private val owner: WidgetAdEventHandler,
    private val screen: String,
    private val retryOnReady: Boolean,
    private val retryCount: Ref.IntRef,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        owner.onAdLoaded(adData, scriptName, adNetworkName)
        InlineBannerAdManager.registerListener(screen, NoOpAdLoadListener4())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // For example, with retryOnReady true, a count of 2 and repeated READY_CURRENT_AD errors,
        // the first two failures reload with the last flag true and the count goes 2→1→0. The
        // third failure reloads with false.
        if (retryOnReady && retryCount.element > 0 && error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            InlineBannerAdManager.reloadItem(screen, itemAds, owner, false, true)
            // The count drops only after the reload call has returned.
            retryCount.element--
        } else {
            InlineBannerAdManager.reloadItem(screen, itemAds, owner, false, false)
        }
        // The screen's listener is replaced only after the reload has been requested.
        InlineBannerAdManager.registerListener(screen, EmptyAdLoadListener())
    }

    /**
     * Show failures reach the owner through its onLoadFailed callback.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        owner.onLoadFailed(error, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        owner.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdPaid(scriptName: String, adNetworkName: String) {
        owner.onAdPaid(scriptName, adNetworkName)
    }

}
