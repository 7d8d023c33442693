/*
 * Relays AdEventCallback events to a BannerCollapseCallback and, after a load failure, calls
 * NativeCollapseController.instance.showCollapseAd again for the same screen and itemAds. A shared
 * retry counter decides whether that call passes true as its last argument; in both branches
 * another ad is then requested with a listener that drops the result.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import com.dortalor.sdk.ik_sdk.widget.BannerCollapseCallback
import kotlin.jvm.internal.Ref

internal class ProdWidgetRetryCallback(
    val listener: BannerCollapseCallback,
    val screen: String,
    val retryEnabled: Boolean,
    val retries: Ref.IntRef,
    val itemAds: IKSdkProdWidgetDetailDto,
) : AdEventCallback {

    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        listener.onLoaded(adData, scriptName, adNetworkName)
        // After a successful load, another ad is requested for the same screen; its result is
        // ignored.
        NativeCollapseController.instance.loadAd(screen, NoOpLoadListener())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // True is passed only when retryEnabled holds, retries is above 0 and the code is
        // READY_CURRENT_AD; e.g. retries 1 allows one true call, after which it is 0 and later
        // failures pass false.
        if (!retryEnabled || retries.element <= 0 || error.code != IKSdkErrorCode.READY_CURRENT_AD.code) {
            NativeCollapseController.instance.showCollapseAd(screen, itemAds, listener, false, false)
        } else {
            NativeCollapseController.instance.showCollapseAd(screen, itemAds, listener, false, true)
            // The counter lives in a shared Ref.IntRef, so each decrement is visible to every
            // holder of the same box.
            retries.element--
        }
        NativeCollapseController.instance.loadAd(screen, NoOpLoadListener())
    }

    /**
     * Only onAdError reaches onLoadFailed; onAdLoadFail never notifies the listener directly.
     */
    override fun onAdError(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onLoadFailed(error, scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onClick(scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) {
        listener.onShow(scriptName, adNetworkName)
    }
}
