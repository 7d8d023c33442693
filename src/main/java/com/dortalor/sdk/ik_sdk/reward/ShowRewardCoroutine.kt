/*
 * Context and premium failures go straight to showListener. After them, a RewardedInterAdListener
 * wraps showListener and receives the later failures. When every check passes, a loading wrapper
 * or a plain forwarder is handed to RewardInterManager.loadRewardedAd together with the activity
 * and screen id.
 */
package com.dortalor.sdk.ik_sdk.reward

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.FullScreenAdChecker
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Runs the checks that gate showing a rewarded-interstitial ad for one screen, reporting the first
 * failure to the listener and stopping there, with an optional loading screen before the show.
 */
class ShowRewardCoroutine(
    private val activity: Activity?,
    private val showListener: IKShowRewardAdListener?,
    private val screenId: String,
    private val loadingListener: IKLoadingsAdListener?
) {
    private var resolvedActivity: Activity? = null
    private var rewardCallback: RewardedInterAdListener? = null

    suspend fun run() {
        // The reference is read at once, so this check catches only an activity that was passed in
        // as null.
        val activity = WeakReference(this.activity).get()
        if (activity == null) {
            RewardInterManager.runWithLog("showRewardedAd") {
                "screen=$screenId error context null"
            }
            showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        resolvedActivity = activity

        if (!PremiumChecker.canShow()) {
            showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            RewardInterManager.runWithLog("showRewardedAd") {
                "screen=$screenId error user premium"
            }
            return
        }

        // The pre-show event is tracked only after the context and premium checks have passed, so
        // rejected calls leave no event.
        AdRevenueTracker.trackAdShow("rewarded_inter", "pre_show", screenId)
        val wrapper = RewardedInterAdListener(showListener, screenId)
        rewardCallback = wrapper

        // The full-screen check runs on Dispatchers.Default, and the coroutine resumes on its own
        // context afterwards. Each string the checker passes to its lambda is logged under
        // showRewardedAd.
        val otherShowing = withContext(Dispatchers.Default) {
            FullScreenAdChecker { name -> RewardInterManager.runWithLog("showRewardedAd") { name } }.isFullScreenAdShowing()
        }
        if (otherShowing) {
            wrapper.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }

        val repository = RewardInterManager.dataRepository.value
        val rewardDetail = repository?.getProdRewardDetail(screenId)

        // A missing repository or screen entry gives NO_SCREEN_ID_AD. An entry whose enable is
        // false or null gives DISABLE_SHOW.
        if (rewardDetail == null || rewardDetail.enable != true) {
            val adError = if (rewardDetail == null) {
                IKSdkErrorCode.NO_SCREEN_ID_AD
            } else {
                IKSdkErrorCode.DISABLE_SHOW
            }
            wrapper.onAdsShowFail(IKAdError(adError))
            return
        }

        // As for rewarded ads, the loading screen is used only when timeLoading is at least 500 ms.
        val useLoading = loadingListener?.timeLoading?.let { it >= 500L } ?: false
        RewardInterManager.runWithLog("showRewardedAd") { "screen=$screenId ${if (useLoading) "showLoading" else "noneLoading"} start" }
        // Example: a timeLoading of 800 wraps the callback in LoadingAdShowWrapper with
        // loadingListener. A timeLoading of 300, a null timeLoading or no loadingListener gives a
        // RewardShowForwarder over the wrapper and showListener.
        RewardInterManager.loadRewardedAd(
            activity,
            screenId,
            if (useLoading) LoadingAdShowWrapper(wrapper, loadingListener, screenId) else RewardShowForwarder(wrapper, showListener, screenId)
        )
    }
}
