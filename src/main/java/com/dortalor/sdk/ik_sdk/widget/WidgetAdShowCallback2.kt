/*
 * Receives ad events for one widget slot and turns them into tracking calls and public listener
 * callbacks. On load it resets the host view and hands the ad to the host to show. Success goes
 * through reportShown, and failure goes through handleShowError, which reuses onAdShowFail. The
 * click, impression, show and failure events all read the host's current loadedAd for priority.
 * All but the failure event also read it for the id.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

internal class WidgetAdShowCallback2(
    private val owner: AdWidgetHost,
    private val slotName: String,
    private val listener: IKShowWidgetAdListener,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdEventListener3 {

    override fun onAdLoaded(
        adData: IKSdkBaseLoadedAd,
        scriptName: String,
        adNetworkName: String
    ) {
        owner.resetView()
        // The success lambda tracks the show and then notifies the listener. The error lambda
        // routes back into this callback's onAdShowFail.
        AdWidgetHost.loadAndShow(
            owner,
            adData,
            { reportShown(owner, adNetworkName, slotName, listener, widgetDetail) },
            { handleShowError(this, scriptName, adNetworkName, it) }
        )
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) {
        listener.onAdClick()
        // The values are read at click time. With no loaded ad, the priority is 0, and the id
        // falls back to fallbackUuid and then to "unknown".
        owner.adEvents.trackClicked(
            adNetworkName,
            slotName,
            AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0),
            owner.loadedAd?.uuid ?: owner.fallbackUuid ?: "unknown"
        )
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) {
        owner.adEvents.trackImpression(
            adNetworkName,
            slotName,
            AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0),
            owner.loadedAd?.uuid ?: owner.fallbackUuid ?: "unknown"
        )
    }

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // Unlike the other tracking calls, this one passes the error instead of an id. The
        // listener is notified only after tracking.
        owner.adEvents.trackShowFailed(
            adNetworkName,
            slotName,
            AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0),
            error
        )
        listener.onAdShowFail(error)
    }

    /**
     * A load failure triggers no tracking and no listener call.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
        // no-op
    }

    companion object {
        fun reportShown(
            owner: AdWidgetHost,
            adNetworkName: String,
            slotName: String,
            listener: IKShowWidgetAdListener,
            widgetDetail: IKSdkProdWidgetDetailDto
        ) {
            // The priority is passed twice: once converted by getShowValue and once as the raw
            // number.
            owner.adEvents.trackShowed(
                adNetworkName,
                slotName,
                AdScriptName.getShowValue(owner.loadedAd?.adPriority ?: 0),
                owner.loadedAd?.adPriority ?: 0,
                owner.loadedAd?.uuid ?: owner.fallbackUuid ?: "unknown"
            )
            listener.onAdShowed()
            // The widget detail is applied last, after tracking and the onAdShowed notification.
            owner.applyWidgetDetail(widgetDetail)
        }

        fun handleShowError(
            callback: WidgetAdShowCallback2,
            scriptName: String,
            adNetworkName: String,
            error: IKAdError
        ) {
            // Delegates to the instance method, so a show error follows the same track-then-notify
            // path.
            callback.onAdShowFail(error, scriptName, adNetworkName)
        }
    }
}
