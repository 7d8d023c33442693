/*
 * Forwards ad show events to an optional JobCancellingAdListener, turning dismiss and show-failure
 * callbacks into its onAds* calls; with a null listener every event is ignored.
 */
package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener

internal class AdEventForwarder(
    private val listener: JobCancellingAdListener?,
) : AdShowListener {
    override fun onAdDismiss() {
        listener?.onAdsDismiss()
    }

    /**
     * The error object is passed on unchanged.
     */
    override fun onAdShowFail(error: IKAdError) {
        listener?.onAdsShowFail(error)
    }

    override fun onAdReward(amount: Int) {
        listener?.onAdsLoadFail(amount, "open")
    }

    // Nothing to do for this event here.
    override suspend fun awaitAdEvent(value: Int) {
    }
}
