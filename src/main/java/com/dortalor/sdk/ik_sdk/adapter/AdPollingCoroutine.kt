package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits up to 3 seconds for the SDK to become ready, then loads either way
internal suspend fun MaxInterstitialAdLoader.AdPollingCoroutine(
    gs: CoroutineScope,
    atv: IKAdapterDto,
    aal: AdLoadListener
) {
    // Polls every 200 ms, so at most 15 checks before the timeout.
    var wai = 0L
    val maxid = 3000L

    while (wai < maxid) {
        if (MaxSdkState.isReady){
            loadAdapterAd(gs, atv, aal)
            return
        }
        delay(200)
        wai += 200
    }
    // Reached after timeout; the load is attempted even if the SDK never reported ready.
    loadAdapterAd(gs, atv, aal)
}
