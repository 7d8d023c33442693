/*
 * Starts the "inter_custom" load and suspends until the listener completes the deferred, returning
 * true if the load succeeds and false if it fails.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import kotlinx.coroutines.CompletableDeferred

class InterCustomAdAwaiter(
    private val deferred: CompletableDeferred<Boolean>,
) {

    suspend fun awaitLoad(): Boolean {
        AdConfigLoader.load("inter_custom", AdLoadCompletionListener(deferred))
        return deferred.await()
    }
}
