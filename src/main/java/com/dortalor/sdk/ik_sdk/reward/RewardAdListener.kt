/*
 * Wraps the app's rewarded-ad show listener. Each callback launches the matching notifier on
 * RewardAdManager's scope, which forwards the event to the app listener, and then logs a
 * screen-tagged message under "showRewardedAd". Forwarding runs asynchronously, so the log line
 * can come before the app sees the event. A show failure is also sent to AdRevenueTracker as a
 * "reward" "show_failed" event with the error code and message.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RewardAdListener(
    private val listener: IKShowRewardAdListener?,
    private val screen: String
) : IKShowRewardAdListener {

    override fun onAdsDismiss() {
        // Passing a fresh SupervisorJob makes it the parent of the launched coroutine. A failure
        // in the app callback therefore does not cancel the manager's scope, and cancelling that
        // scope does not stop the forwarding.
        RewardAdManager.instance.scope.launch(SupervisorJob()) { NotifyRewardDismissCallback(listener).run() }
        RewardAdManager.logAndRun("showRewardedAd") { describeDismiss(screen) }
    }

    override fun onAdsRewarded() {
        RewardAdManager.instance.scope.launch(SupervisorJob()) { NotifyRewardRewardedCallback(listener).run() }
        RewardAdManager.logAndRun("showRewardedAd") { describeRewarded(screen) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        RewardAdManager.instance.scope.launch(SupervisorJob()) { RewardShowFailNotifier(listener, error).invoke(this) }
        // The tracker gets the error code as a string and the raw message, for example code 3
        // becomes "3".
        AdRevenueTracker.trackAdShow(
            "reward",
            "show_failed",
            screen,
            "error_code" to error.code.toString(),
            "message" to error.message
        )
        RewardAdManager.logAndRun("showRewardedAd") { describeShowFail(screen, error) }
    }

    override fun onAdsShowTimeout() {
        // The super implementation runs first, then the timeout is forwarded through
        // RewardAdTimeoutNotifier, which does nothing for a null listener.
        super.onAdsShowTimeout()
        RewardAdManager.instance.scope.launch(SupervisorJob()) { RewardAdTimeoutNotifier(listener).invoke(this) }
        RewardAdManager.logAndRun("showRewardedAd") { describeTimeout(screen) }
    }

    override fun onAdsShowed() {
        super.onAdsShowed()
        RewardAdManager.instance.scope.launch(SupervisorJob()) { RewardAdShowedNotifier(listener).invoke(this) }
        RewardAdManager.logAndRun("showRewardedAd") { describeShown(screen) }
    }

    private companion object {
        fun describeDismiss(screen: String) = "screen=$screen onAdsDismiss"
        fun describeRewarded(screen: String) = "screen=$screen onAdsRewarded"
        fun describeShowFail(screen: String, error: IKAdError) = "screen=$screen onAdsShowFail $error"
        fun describeTimeout(screen: String) = "screen=$screen onAdsShowTimeout"
        fun describeShown(screen: String) = "screen=$screen onAdsShowed"
    }
}
