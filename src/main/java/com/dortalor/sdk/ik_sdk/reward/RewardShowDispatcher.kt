/*
 * Routes AdsCallback show events. Rewarded, dismiss and showed go straight to a RewardAdListener
 * on the calling thread. A show failure instead goes to the optional IKShowRewardAdListener, in a
 * coroutine on RewardAdManager's scope, and is logged with the screen name.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RewardShowDispatcher(
    private val rewardCallbacks: RewardAdListener,
    private val listener: IKShowRewardAdListener?,
    private val screen: String
) : AdsCallback {
    // Nothing to wait for here.
    override suspend fun awaitAdsEvent() {}

    override fun onAdsRewarded() {
        rewardCallbacks.onAdsRewarded()
    }

    override fun onAdsDismiss() {
        rewardCallbacks.onAdsDismiss()
    }

    override fun onAdsShowed() {
        rewardCallbacks.onAdsShowed()
    }

    override fun onAdsShowFail(error: IKAdError) {
        // The failure is not passed to rewardCallbacks. Because launch only schedules the
        // notification, the log call below may run before it, depending on the scope's dispatcher.
        RewardAdManager.instance.scope.launch(SupervisorJob(), CoroutineStart.DEFAULT) { NotifyRewardShowFailCallback(listener, error).run() }
        RewardAdManager.logAndRun("showRewardedAd") { "screen=$screen onAdsShowFail $error" }
    }
}
