package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits up to 3 seconds for the SDK to become ready, then loads either way
internal suspend fun MaxInterstitialAdLoader.AdPollingCoroutine(
    scope: CoroutineScope,
    adapter: IKAdapterDto,
    listener: AdLoadListener
) {
    // Polls every 200 ms, so at most 15 checks before the timeout.
    var waitedMs = 0L
    val maxWaitMs = 3000L

    while (waitedMs < maxWaitMs) {
        if (MaxSdkState.isReady){
            loadAdapterAd(scope, adapter, listener)
            return
        }
        delay(200)
        waitedMs += 200
    }
    // Reached after timeout; the load is attempted even if the SDK never reported ready.
    loadAdapterAd(scope, adapter, listener)
}
