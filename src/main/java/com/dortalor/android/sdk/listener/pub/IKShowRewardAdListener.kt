/*
 * Rewarded ad show callbacks; only reward, dismiss and show failure lack default bodies.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

interface IKShowRewardAdListener {

    fun onAdsShowTimeout(){}

    fun onAdsShowed() {}

    fun onAdsRewarded()

    fun onAdsDismiss()

    fun onAdsShowFail(error: IKAdError)
}
