/*
 * Shows the native ad already attached to a widget view. The view's adObject must be an
 * IKSdkBaseLoadedAd whose loadedAd is a NativeMaxAd. Anything else, including null, is reported as
 * NOT_VALID_ADS_TO_SHOW and the function returns. Otherwise, showLoadedAd performs the show.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdShowListener

internal suspend fun MaxNativeAdLoader.showAdCoroutine(
    adView: IkmDisplayWidgetAdView,
    listener: AdShowListener,
    adUnit: String, scene: String
) {
    showLog("showAd pre show")
    val ad = (adView.adObject as? IKSdkBaseLoadedAd)

    // A missing adObject, a wrong type, or a non-native inner ad all end up here as null.
    if ((ad?.loadedAd as? NativeMaxAd) == null) {
        showLog("showAd pre not valid Ad,loadS 1")
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), adUnit, adNetwork)
        return
    }

    showLoadedAd(ad, adUnit, scene, listener)
}
