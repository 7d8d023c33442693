/*
 * Asks FairBid for a rewarded ad on one placement, and skips the request when one is already
 * available.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.fyber.fairbid.ads.Rewarded
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of a FairBid rewarded load: a placement with no ad available yet is
 * requested; its answer reaches the rewarded listener set for the load.
 */
internal class MainThreadAdCheck(private val unitId: String) {
    operator fun invoke(scope: CoroutineScope) {
        if (!Rewarded.isAvailable(unitId)) Rewarded.request(unitId)
    }
}
