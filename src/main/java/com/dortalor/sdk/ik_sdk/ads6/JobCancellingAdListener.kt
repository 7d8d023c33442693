/*
 * Forwards load-fail, dismiss and show-fail callbacks to the wrapped listener and then cancels the
 * given Job, so any of these outcomes stops that job.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener2
import kotlinx.coroutines.Job

internal class JobCancellingAdListener(
    private val listener: AdEventListener2,
    private val job: Job,
) : AdEventListener2 {
    override fun onAdsLoadFail(code: Int, format: String) {
        listener.onAdsLoadFail(code, format)
        job.cancel()
    }

    override fun onAdsDismiss() {
        listener.onAdsDismiss()
        // Only dismiss also records a tracked event, before the job is cancelled.
        AdShowCoordinator.trackEvent("dismiss_ad")
        job.cancel()
    }

    override fun onAdsShowFail(error: IKAdError) {
        listener.onAdsShowFail(error)
        job.cancel()
    }
}
