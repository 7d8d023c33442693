/*
 * Handles load results for one placement. The app's load listener is looked up in
 * rewardAd.loadAdListener by placement and given the result, its entry is then removed so a later
 * load under the same placement starts clean, and the outcome is logged.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class RewardAdLoadListener(
    private val rewardAd: IKRewardAd,
    private val placement: String,
) : AdLoadListener {
    override fun onAdLoaded() {
        // The nullable cast means a missing entry gives null; in that case only the removal and
        // the log still happen.
        val listener = rewardAd.loadAdListener[placement] as IKLoadAdListener?
        listener?.onAdLoaded()
        rewardAd.loadAdListener.remove(placement)
        rewardAd.showLogD("loadAd") { describeLoaded() }
    }

    override fun onAdLoadFail(error: IKAdError) {
        val listener = rewardAd.loadAdListener[placement] as IKLoadAdListener?
        listener?.onAdLoadFail(error)
        // The removal runs after the callback, so an exception thrown by the app listener leaves
        // its entry in the map.
        rewardAd.loadAdListener.remove(placement)
        rewardAd.showLogD("loadAd") { describeLoadFail(error) }
    }

    private companion object {
        fun describeLoaded() = "onAdLoaded"
        fun describeLoadFail(error: IKAdError) = "onAdLoadFail $error"
    }
}
