/*
 * Passes the result of one ad load to the listener stored under adKey in the reward ad's
 * loadAdListener map. It then removes that entry, so a later result for the same key finds no
 * listener and only logs.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class RewardLoadCallback(
    private val rewardAd: IKRewardAd,
    private val adKey: String,
) : AdLoadListener {
    override fun onAdLoaded() {
        // The listener is read before it is removed; with the order reversed, the callback would
        // never reach it.
        rewardAd.loadAdListener[adKey]?.onAdLoaded()
        rewardAd.loadAdListener.remove(adKey)
        rewardAd.showLogD("loadAd") { "onAdLoaded" }
    }

    override fun onAdLoadFail(error: IKAdError) {
        rewardAd.loadAdListener[adKey]?.onAdLoadFail(error)
        rewardAd.loadAdListener.remove(adKey)
        rewardAd.showLogD("loadAd") { "onAdLoadFail $error" }
    }
}
