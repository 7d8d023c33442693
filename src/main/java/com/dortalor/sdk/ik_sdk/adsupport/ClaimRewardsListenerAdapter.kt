/*
 * Maps reward-screen events onto the SDK's show-ad listener (shown to showed, failed to show-fail,
 * closed to dismiss) and logs these under "showClaimConfirmAd".
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

import io.playgap.sdk.ClaimRewardError
import io.playgap.sdk.ClaimRewardsListener
import io.playgap.sdk.Reward

internal class ClaimRewardsListenerAdapter(
    private val listener: IKShowAdListener?
) : ClaimRewardsListener {
    override fun onRewardScreenShown() {
        listener?.onAdsShowed()
        IKSdkController.showLogSdk("showClaimConfirmAd") { return@showLogSdk "onRewardScreenShown" }
    }

    override fun onRewardScreenFailed(error: ClaimRewardError) {
        // The failure is wrapped as an IKAdError with code 0 and the message as text; a null
        // message becomes the text "null".
        listener?.onAdsShowFail(IKAdError(0, error.message.toString()))
        IKSdkController.showLogSdk("showClaimConfirmAd") { return@showLogSdk "onRewardScreenFailed" }
    }

    /**
     * Claimed rewards only produce a log line; the listener is not told and the reward list is not
     * read.
     */
    override fun onUserClaimedRewards(rewards: MutableList<Reward>) {
        IKSdkController.showLogSdk("showClaimConfirmAd") { return@showLogSdk "onUserClaimedReward" }
    }

    override fun onRewardScreenClosed() {
        listener?.onAdsDismiss()
        IKSdkController.showLogSdk("showClaimConfirmAd") { return@showLogSdk "onRewardScreenClosed" }
    }

    override fun onUserPurchasedProducts(productIds: MutableList<String>) = Unit
}
