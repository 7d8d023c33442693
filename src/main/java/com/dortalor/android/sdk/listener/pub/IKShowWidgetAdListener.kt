/*
 * Widget ad show callbacks; the click callback defaults to doing nothing.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

interface IKShowWidgetAdListener {

    fun onAdClick(){}

    fun onAdShowed()

    fun onAdShowFail(error: IKAdError)
}
