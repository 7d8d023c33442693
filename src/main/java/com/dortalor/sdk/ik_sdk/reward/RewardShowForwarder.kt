/*
 * Routes AdsCallback show events in the same way as RewardShowDispatcher. Rewarded, dismiss and
 * showed go to a ClickReloadBlock. A show failure goes to the optional listener through
 * RewardInterManager's scope and is logged with runWithLog.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RewardShowForwarder(
    private val rewardAds: ClickReloadBlock,
    private val listener: IKShowRewardAdListener?,
    private val screen: String
) : AdsCallback {
    // Nothing to wait for here.
    override suspend fun awaitAdsEvent() {}

    override fun onAdsRewarded() {
        rewardAds.onAdsRewarded()
    }

    override fun onAdsDismiss() {
        rewardAds.onAdsDismiss()
    }

    override fun onAdsShowed() {
        rewardAds.onAdsShowed()
    }

    override fun onAdsShowFail(error: IKAdError) {
        // Its own SupervisorJob means cancelling the scope does not cancel this notification. The
        // failure never reaches rewardAds.
        RewardInterManager.instance.scope.launch(SupervisorJob(), CoroutineStart.DEFAULT) { NotifyRewardShowFailAction(listener, error).run() }
        RewardInterManager.runWithLog("showRewardedAd") { "screen=$screen onAdsShowFail $error" }
    }
}
