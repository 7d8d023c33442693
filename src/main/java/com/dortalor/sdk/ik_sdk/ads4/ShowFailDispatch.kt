/*
 * Passes a show failure and its error on to the target listener.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener

/** Delivers [JobCancellingAdListener.onAdsShowFail] to the optional target. */
internal class ShowFailDispatch(
    private val target: JobCancellingAdListener?,
    private val error: IKAdError,
) {
    suspend operator fun invoke() {
        // With a null target the error is dropped and nothing is reported.
        target?.onAdsShowFail(error)
    }
}
