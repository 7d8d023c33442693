/*
 * Lets a coroutine await a load outcome: the deferred becomes true on onAdLoaded or a
 * READY_CURRENT_AD failure, and false on any other error.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CompletableDeferred

internal class CompletableAdLoadListener(
    private val deferred: CompletableDeferred<Boolean>
) : AdLoadListener {
    /**
     * If the deferred has already completed, complete returns false and the value stays as it was.
     */
    override fun onAdLoadFail(error: IKAdError) {
        // An already loaded ad counts as success
        if (IKSdkErrorCode.READY_CURRENT_AD.code == error.code)
            deferred.complete(true)
        else
            deferred.complete(false)
    }

    override fun onAdLoaded() {
        deferred.complete(true)
    }
}
