/*
 * Wraps the app's rewarded-ad show listener for the rewarded-interstitial path. Each callback
 * launches a notifier on RewardInterManager's scope that forwards the event to the app listener,
 * and then logs a screen-tagged message under "showRewardedAd" through
 * RewardInterManager.runWithLog. Because forwarding is launched rather than called directly, the
 * log can come before the app sees the event. Show failures are also reported to AdRevenueTracker,
 * tagged "rewarded_inter".
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RewardedInterAdListener(
    private val listener: IKShowRewardAdListener?,
    private val screen: String
) : IKShowRewardAdListener {

    override fun onAdsDismiss() {
        // The separate SupervisorJob becomes the parent of the launched coroutine, so a failing
        // app callback cannot cancel the manager scope, and cancelling that scope does not stop
        // the forwarding.
        RewardInterManager.instance.scope.launch(SupervisorJob()) { NotifyRewardDismissAction(listener).run() }
        RewardInterManager.runWithLog("showRewardedAd") { describeDismiss(screen) }
    }

    override fun onAdsRewarded() {
        RewardInterManager.instance.scope.launch(SupervisorJob()) { NotifyRewardRewardedAction(listener).run() }
        RewardInterManager.runWithLog("showRewardedAd") { describeRewarded(screen) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        RewardInterManager.instance.scope.launch(SupervisorJob()) { ShowRewardFailNotifier(listener, error).run() }
        // The spread array passes the same two pairs as plain varargs would: the error code as a
        // string and the error message.
        AdRevenueTracker.trackAdShow(
            "rewarded_inter",
            "show_failed",
            screen,
            *arrayOf<Pair<String, String>>(
                "error_code" to error.code.toString(),
                "message" to error.message
            )
        )
        RewardInterManager.runWithLog("showRewardedAd") {
            describeShowFail(
                screen,
                error
            )
        }
    }

    override fun onAdsShowTimeout() {
        // The super implementation runs first, then RewardedAdTimeoutNotifier forwards the
        // timeout, doing nothing if the listener is null.
        super.onAdsShowTimeout()
        RewardInterManager.instance.scope.launch(SupervisorJob()) { RewardedAdTimeoutNotifier(listener).invoke(this) }
        RewardInterManager.runWithLog("showRewardedAd") { describeTimeout(screen) }
    }

    override fun onAdsShowed() {
        // The super implementation runs first, then RewardedAdShowedNotifier forwards the event,
        // doing nothing if the listener is null.
        super.onAdsShowed()
        RewardInterManager.instance.scope.launch(SupervisorJob()) { RewardedAdShowedNotifier(listener).invoke(this) }
        RewardInterManager.runWithLog("showRewardedAd") { describeShown(screen) }
    }

    private companion object {
        fun describeDismiss(screen: String) = "screen=$screen onAdsDismiss"
        fun describeRewarded(screen: String) = "screen=$screen onAdsRewarded"
        fun describeShowFail(screen: String, error: IKAdError) =
            "screen=$screen onAdsShowFail $error"

        fun describeTimeout(screen: String) = "screen=$screen onAdsShowTimeout"
        fun describeShown(screen: String) = "screen=$screen onAdsShowed"
    }
}
