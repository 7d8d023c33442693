package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Callbacks for ad show results; awaitAdsEvent suspends until an event.
 */
interface AdsCallback {
    fun onAdsShowed()
    fun onAdsRewarded()
    fun onAdsDismiss()
    fun onAdsShowFail(error: IKAdError)

    /** The outcome of loading for a show: loaded, or the failure (reported as a show failure). */
    fun onLoaded() {}
    fun onAdFail(error: IKAdError) = onAdsShowFail(error)
    suspend fun awaitAdsEvent()
}
