/*
 * A suspend function object that, when run in a coroutine scope, attaches a
 * RewardAdLifecycleObserver to the lifecycle so the reward ad is destroyed along with it.
 */
package com.dortalor.sdk.ik_sdk.reward

import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import kotlinx.coroutines.CoroutineScope

class AddRewardLifecycleObserverCoroutine(
    private val lifecycle: Lifecycle,
    private val rewardAd: IKRewardAd,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycle.addObserver(RewardAdLifecycleObserver(rewardAd, lifecycle))
    }
}
