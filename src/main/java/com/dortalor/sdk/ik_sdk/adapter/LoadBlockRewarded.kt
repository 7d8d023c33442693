/*
 * Suspend function object for the rewarded adapter: it rechecks MaxMediationState every 200 ms for
 * up to 3000 ms, then passes the scope, dto and listener it was built with to the adapter's
 * loadAd, or reports NETWORK_NOT_INITIALIZED.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.listener.LoadAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The rewarded load of the MAX adapter before the MAX SDK has started: waits up to 3 s for it, then
 * loads; a SDK that has not started by then fails the load.
 */
internal class LoadBlockRewarded(
    private val adapter: MaxRewardedAdapter,
    private val scope: CoroutineScope,
    private val dto: IKAdapterDto?,
    private val listener: LoadAdListener?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var waited = 0L
        // A ready state ends the loop before any delay, so nothing waits once the SDK is up.
        while (!MaxMediationState.isInitialized && waited < 3000L) {
            delay(200L)
            waited += 200L
        }
        if (MaxMediationState.isInitialized) {
            adapter.loadAd(scope, dto, listener)
        } else {
            // With a null listener the failure is not reported anywhere.
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NETWORK_NOT_INITIALIZED))
        }
    }
}
