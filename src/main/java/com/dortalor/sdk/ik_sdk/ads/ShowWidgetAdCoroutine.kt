/*
 * Checks that a display widget already holds a loaded native ad, then passes that wrapper to the
 * owner's loadAd together with the script name, screen and show listener. When no such ad is
 * present, the listener hears the failure directly and the owner is never called.
 */
package com.dortalor.sdk.ik_sdk.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.adflow.AdNetworkDisplayAd

/**
 * Shows the native ad that a display widget already holds; a widget without an AdMob native ad
 * fails to the listener. The other native networks show through it too.
 */
internal class ShowWidgetAdCoroutine(
    private val owner: AdNetworkDisplayAd,
    private val adView: IkmDisplayWidgetAdView,
    private val showListener: AdEventListener3,
    private val scriptName: String,
    private val screen: String,
) {
    suspend fun run() {
        owner.log("showAd pre show")
        val ad = adView.adObject as? IKSdkBaseLoadedAd
        // A missing adObject, a wrapper that is not an IKSdkBaseLoadedAd, and a wrapper whose
        // loadedAd is not a NativeAd all end in the same NOT_VALID_ADS_TO_SHOW failure.
        if (ad?.loadedAd as? NativeAd == null) {
            showListener.onAdFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, owner.adNetwork)
            return
        }
        owner.loadAd(ad, scriptName, screen, showListener)
    }
}
