/*
 * Turns load-listener events into the result of a CompletableDeferred<Boolean> that a coroutine
 * can await. A load, or the ready-current-ad error, completes it with true; any other failure
 * completes it with false. Because complete succeeds only once, events after the first leave the
 * value unchanged.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred

internal class DeferredAdLoadCallback(
    private val deferred: CompletableDeferred<Boolean>
) : AdLoadListener {
    override fun onAdLoadFail(error: IKAdError) {
        // An ad that is already ready counts as loaded.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            deferred.complete(true)
        } else {
            deferred.complete(false)
        }
    }

    override fun onAdLoaded() {
        deferred.complete(true)
    }
}
