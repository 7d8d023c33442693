/*
 * Waits 3 seconds, then logs and tracks a start-show timeout, then waits 3 more seconds before
 * tracking a forced dismiss, calling the listener's onAdsDismiss and cancelling the given scope.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.sdk.ik_sdk.events.AdEventListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal class ShowFirstAdTimeout(
    private val listener: AdEventListener2,
) {
    // Forces a dismiss callback if the ad is still showing after both delays.
    suspend fun start(scope: CoroutineScope) {
        // Both delays are cancellable, so cancelling this coroutine before six seconds skips every
        // later step.
        delay(3_000)
        AdShowCoordinator.log("runningShowFirstAd") { startShowFailMessage() }
        AdShowCoordinator.trackEvent("start_show_timeout")
        delay(3_000)
        AdShowCoordinator.trackEvent("forge_dismiss_ad")
        listener.onAdsDismiss()
        scope.cancel()
    }

    companion object {
        private fun startShowFailMessage() = "start run START_SHOW_FAIL"
    }
}
