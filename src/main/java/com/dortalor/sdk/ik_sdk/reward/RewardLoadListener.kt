/*
 * Relays load results to a RewardLoadCallback. Each onAdLoadFail or onAdLoaded call is passed into
 * its own coroutine launched on RewardAdManager's owner, rather than calling the callback
 * directly.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class RewardLoadListener(
    val owner: RewardLoadCallback
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        RewardAdManager.owner.launchWithSupervisorJob {
            owner.onAdLoadFail(error)
        }
    }

    override fun onAdLoaded() {
        RewardAdManager.owner.launchWithSupervisorJob {
            owner.onAdLoaded()
        }
    }
}
