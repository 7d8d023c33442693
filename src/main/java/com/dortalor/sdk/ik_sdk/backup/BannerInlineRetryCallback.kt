/*
 * Forwards ad events for a banner inline load to a ShowAdEventListener and, when a load fails,
 * asks IKBannerCollapseInlineController.instance to load the banner again for the same screen and
 * itemAds. A shared retry counter decides whether that reload passes true as its last argument,
 * and after a load or a load failure another ad is requested for the screen with a listener that
 * ignores the result.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import com.dortalor.sdk.ik_sdk.widget.ShowAdEventListener
import kotlin.jvm.internal.Ref

internal class BannerInlineRetryCallback(
    val listener: ShowAdEventListener,
    val screen: String,
    val retryEnabled: Boolean,
    val retries: Ref.IntRef,
    val itemAds: IKSdkProdWidgetDetailDto,
) : AdEventCallback {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        listener.onAdLoaded(adData, scriptName, adNetworkName)
        IKBannerCollapseInlineController.instance.loadAd(screen, SilentLoadListener())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // True is passed only if retryEnabled holds, retries is above 0 and the code is
        // READY_CURRENT_AD; e.g. starting at 2, two such failures pass true and leave 0, and a
        // third passes false.
        if (!retryEnabled || retries.element <= 0 || error.code != IKSdkErrorCode.READY_CURRENT_AD.code) {
            IKBannerCollapseInlineController.instance.loadBanner(screen, itemAds, listener, false, false)
        } else {
            IKBannerCollapseInlineController.instance.loadBanner(screen, itemAds, listener, false, true)
            // retries is a shared Ref.IntRef, so this decrement is seen by every holder of the
            // same box.
            retries.element--
        }
        IKBannerCollapseInlineController.instance.loadAd(screen, QuietLoadListener())
    }

    /**
     * onAdError, not onAdLoadFail, is what reaches the listener's onAdLoadFail.
     */
    override fun onAdError(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClick(scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        // Shown is forwarded as onAdShowed.
        listener.onAdShowed(scriptName, adNetworkName)
    }
}
