/*
 * Turns AdLoadListener load events into RewardAdLoadListener calls. Each event is delivered in its
 * own coroutine on RewardInterManager's shared scope.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AdLoadRelay(
    private val callback: RewardAdLoadListener
) : AdLoadListener {
    override fun onAdLoaded() {
        // Passing a fresh SupervisorJob makes it the coroutine's parent, so cancelling the scope
        // does not cancel this delivery.
        RewardInterManager.instance.scope.launch(SupervisorJob(), CoroutineStart.DEFAULT) { NotifyAdLoadedAction(callback).run() }
    }

    override fun onAdLoadFail(error: IKAdError) {
        RewardInterManager.instance.scope.launch(SupervisorJob(), CoroutineStart.DEFAULT) { callback.loadFailCoroutine(error) }
    }
}
