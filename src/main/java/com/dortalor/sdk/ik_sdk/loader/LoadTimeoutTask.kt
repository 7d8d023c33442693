/*
 * Waits for the request's timeout. If no result has arrived by then, it marks the request as timed
 * out and reports LOADING_AD_TIMEOUT to the pending callback.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadTimeoutTask(
    private val request: AdLoadRequest,
) {
    internal suspend fun run(scope: CoroutineScope) {
        val adUnitId = request.idAds.adUnitId?.trim()

        delay(request.timeoutMillis)

        synchronized(scope) {
            if (!request.completed) {
                request.timedOut = true
                request.pendingCallback?.onAdFailedToLoad(
                    request.adNetworkName,
                    IKAdError(IKSdkErrorCode.LOADING_AD_TIMEOUT),
                )
                // Cleared so the timeout failure is reported at most once.
                request.pendingCallback = null
            }
        }
    }
}
