/*
 * Reports a load failure for the stored ad type, always labelled "inter", to the target; nothing
 * happens when the target is null.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener

/** Delivers [JobCancellingAdListener.onAdsLoadFail] to the optional target. */
internal class AdTypeDispatch(
    private val target: JobCancellingAdListener?,
    private val adType: Int,
) {
    suspend operator fun invoke() {
        target?.onAdsLoadFail(adType, "inter")
    }
}
