/*
 * Ties a reward ad to a lifecycle: when the lifecycle is destroyed, the observer unregisters
 * itself and then destroys the ad.
 */
package com.dortalor.sdk.ik_sdk.reward

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.format.rewarded.IKRewardAd

class RewardAdLifecycleObserver(
    private val rewardAd: IKRewardAd,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Any exception from removing the observer is swallowed so that rewardAd.destroy() still
        // runs.
        runCatching {
            lifecycle.removeObserver(this)
        }
        rewardAd.destroy()
    }
}
