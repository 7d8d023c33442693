/*
 * Bridges ad events from a widget load to a show callback and retries after a failed show. A
 * successful load hands the ad to the listener and resets the screen. A failed show reloads the
 * item through WidgetAdController, and that reload is forced only for a READY_CURRENT_AD error
 * while retries remain. The counter is a shared Ref.IntRef, so every holder of the reference sees
 * each decrement.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback2
import kotlin.jvm.internal.Ref

internal class RetryAdListener(
    private val listener: WidgetAdShowCallback2,
    private val screen: String,
    private val retryEnabled: Boolean,
    private val retryCount: Ref.IntRef,
    private val itemAds: IKSdkProdWidgetDetailDto
) : AdEventListener3 {
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
        listener.showLoadedAd(adData, scriptName, adNetworkName)
        WidgetAdController.resetScreen(screen, NoOpAdLoadListener())
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        listener.onAdLoadFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // For example, a count of 2 allows two forced reloads for this error. At 0, or for any
        // other error, the reload runs unforced.
        if (retryEnabled && retryCount.element > 0 && error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            WidgetAdController.loadItem(screen, itemAds, listener, cacheable = false, force = true)
            // The count drops only after loadItem returns.
            retryCount.element -= 1
        } else {
            WidgetAdController.loadItem(screen, itemAds, listener, cacheable = false, force = false)
        }
        // The screen is reset after every show failure, whichever branch ran.
        WidgetAdController.resetScreen(screen, NoOpAdLoadListener3())
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.reportClick(scriptName, adNetworkName)
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        listener.reportImpression(scriptName, adNetworkName)
    }
}
