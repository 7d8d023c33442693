/*
 * Calls onAdLoaded on the held listener; AdLoadRelay launches it in a coroutine.
 */
package com.dortalor.sdk.ik_sdk.reward

internal class NotifyAdLoadedAction(
    private val callback: RewardAdLoadListener
) {
    fun run() {
        callback.onAdLoaded()
    }
}
