/*
 * Gives the interstitial a new H5 view built with the given context, replacing any view it held.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.content.Context
import com.dortalor.android.sdk.activity.IkmInterAdH5View
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd

internal class H5ViewInitTask(
    private val ad: IKInterstitialAd,
    private val context: Context
) {
    fun run() {
        ad.h5View = IkmInterAdH5View(context, null, 0)
    }
}
