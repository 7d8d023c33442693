/*
 * Load callbacks whose success passes a nullable IkmDisplayWidgetAdView and whose failure passes
 * an IKAdError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

interface IKLoadDisplayAdViewListener {

    fun onAdLoaded(adObject: IkmDisplayWidgetAdView?)

    fun onAdLoadFail(error: IKAdError)
}
