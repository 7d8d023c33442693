package com.dortalor.sdk.ik_sdk.interstitial2

import kotlinx.coroutines.delay

/**
 * Resets the cooldown flag after 30 seconds.
 */
internal object RewardedCooldown {
    /**
     * Clears the cooldown flag after 30 000 ms.
     */
    suspend fun run() {
        delay(30000L)
        FairBidInitializer.cooldownActive.set(false)
    }
}
