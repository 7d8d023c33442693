/*
 * Shows the native ad already attached to a display widget instead of one from the cache. The
 * widget's adObject must be an IKSdkBaseLoadedAd that wraps a NativeAd, and otherwise the handler
 * gets NOT_VALID_ADS_TO_SHOW. run is not a suspend function.
 */
package com.dortalor.sdk.ik_sdk.ads2

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class ShowNativeAdTask(
    private val owner: AdManagerProvider,
    private val adView: IkmDisplayWidgetAdView,
    private val handler: AdEventListener3,
    private val placement: String,
    private val slot: String
) {
    fun run() {
        owner.log("showAd pre show")
        // The safe cast turns an adObject of any other type into null, which then counts as
        // invalid.
        val loadedAd = adView.adObject as? IKSdkBaseLoadedAd
        // The inner cast is not safe, so a wrapper that holds a non-NativeAd object throws here.
        if (loadedAd == null || (loadedAd.loadedAd as NativeAd?) == null) {
            owner.log("showAd pre not valid Ad,loadS 1")
            handler.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                placement,
                owner.adNetwork
            )
            return
        }
        // placement and slot are passed in that order as the second and third arguments of
        // showLoaded.
        owner.showLoaded(loadedAd, placement, slot, handler)
    }
}
