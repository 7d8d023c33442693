/*
 * Turns load callbacks into a CompletableDeferred result: a failure completes it with false and a
 * success with true, and any completion after the first is ignored.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred

class AdLoadCompletionListener(
    private val result: CompletableDeferred<Boolean>,
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        result.complete(false)
    }

    override fun onAdLoaded() {
        result.complete(true)
    }
}
