/*
 * Ad show callbacks; implementers must override only dismiss and show failure.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

interface IKShowAdListener {
    fun onAdsShowTimeout() {}

    fun onAdsShowed() {}

    fun onAdsDismiss()

    fun onAdsShowFail(error: IKAdError)
}
