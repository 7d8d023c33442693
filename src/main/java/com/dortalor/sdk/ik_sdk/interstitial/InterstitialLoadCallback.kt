/*
 * Only writes debug logs under the IkmInterBackUpAdActivity tag, for success or failure of the
 * backup native load.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.activity.IkmInterBackUpAdActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Hears the native backup load of the [IkmInterBackUpAdActivity]: the widget on screen shows what came. */
internal class InterstitialLoadCallback(activity: IkmInterBackUpAdActivity) : AdLoadListener {
    override fun onAdLoaded() {
        Logger2.logDebug("IkmInterBackUpAdActivity") { "loadAd onAdLoaded" }
    }

    /**
     * The failure is logged with the error's string form; no retry or fallback starts here.
     */
    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug("IkmInterBackUpAdActivity") { "loadAd onAdLoadFail $error" }
    }
}
