package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits up to 3 s, checking every 200 ms, for the mediation flag, then loads the adapter.
 */
internal suspend fun pollTimeout(loader: AdLoader, scope: CoroutineScope, adapterDto: IKAdapterDto, callback: AdLoadListener) {
    var waited = 0L
    while (waited < 3000L) {
        if (MediationConfigHolder.isCancelled) {
            loader.loadAdapter(scope, adapterDto, callback)
            return
        }
        // With 200 ms steps the flag is checked at most 15 times before the 3000 ms limit ends the
        // loop.
        delay(200); waited += 200
    }
    // The adapter is loaded either way; the flag only decides whether loading starts early or
    // after the full wait.
    loader.loadAdapter(scope, adapterDto, callback)
}
