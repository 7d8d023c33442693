/*
 * Test helper that empties the ready ads of every interstitial loader, each under its own mutex,
 * and sets lastShowTime back to 0.
 */
package com.dortalor.sdk.ik_sdk.ads4

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

/**
 * The interstitial controller is an object: a ready ad left by another test must not reach the
 * next one, and a show less than 500 ms after another test's is refused as too fast.
 */
internal fun resetInterstitials() {
    runBlocking {
        // listOfNotNull drops any loader value that is null, so only existing loaders are cleared.
        listOfNotNull(AdConfigLoader.adMobLoader.value, AdConfigLoader.adManagerLoader.value, AdConfigLoader.adFairBidLoader.value)
            .forEach { it.mutex.withLock { it.ads.clear() } }
    }
    AdConfigLoader.lastShowTime = 0L
}
