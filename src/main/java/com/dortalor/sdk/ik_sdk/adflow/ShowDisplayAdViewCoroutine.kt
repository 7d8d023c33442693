/*
 * Shows an already loaded display ad in a widget view. It finds which network's adapter owns the
 * ad and hands the view to that adapter's showAd, and DisplayAdViewListener receives the adapter's
 * events. When no adapter matches, the widget callback is told directly with AD_NETWORK_NULL.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.widget.WidgetAdCallback
import com.dortalor.sdk.ik_sdk.widget.DisplayAdHolder

internal class ShowDisplayAdViewCoroutine(
    private val adView: IkmDisplayWidgetAdView?,
    private val scriptName: String,
    private val listener: DisplayAdViewListener,
    private val callback: WidgetAdCallback
) {
    suspend fun run() {
        val widgetAd = adView as? DisplayAdHolder
        // A view that is not a DisplayAdHolder, or whose peer is not an SDKAdPriorityDto, leaves
        // adData null. That path ends in the failure branch.
        val adData = widgetAd?.getPeerIfMatch(widgetAd) as? SDKAdPriorityDto
        val showScript = AdScriptName.getShowValue()

        val adNetwork = adData?.adNetwork
        val adapter = when (adNetwork) {
            AdNetwork.AD_MOB.value -> AdLoadRequester.instance.admobAdapterRef()
            AdNetwork.AD_MANAGER.value -> AdLoadRequester.instance.adManagerAdapterRef()
            AdNetwork.AD_MAX.value -> AdLoadRequester.instance.maxAdapterRef()
            else -> null
        }

        if (adapter != null) {
            // adView cannot be null here, because a chosen adapter implies non-null adData, and
            // that comes from the holder cast from adView.
            adapter.showAd(
                coroutineScope = AdLoadRequester.instance.context,
                screen = scriptName,
                scriptName = showScript,
                adObject = adView!!,
                showAdListener = listener
            )
        } else {
            callback.onAdShowFail(
                IKAdError(IKSdkErrorCode.AD_NETWORK_NULL),
                showScript,
                "unknown"
            )
        }
    }
}
