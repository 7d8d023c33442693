/*
 * Turns a load outcome into a Boolean on a CompletableDeferred: true when loaded, false when the
 * load fails.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred

internal class LoadResultListener(
    private val deferred: CompletableDeferred<Boolean>
) : AdLoadListener {
    override fun onAdLoaded() {
        // complete returns false once the deferred is done, so only the first reported result
        // counts.
        deferred.complete(true)
    }

    override fun onAdLoadFail(error: IKAdError) {
        deferred.complete(false)
    }
}
