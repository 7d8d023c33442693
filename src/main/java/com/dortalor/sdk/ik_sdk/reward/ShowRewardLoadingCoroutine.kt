/*
 * Runs the checks for showing a rewarded ad on one screen and ends at
 * RewardAdManager.showRewardedAd. Context and premium failures go straight to showListener. Once
 * those pass, a reward pre_show event is tracked, and a RewardAdListener around showListener
 * receives the full-screen and configuration failures. Logging, repository access and the final
 * show all go through RewardAdManager. The callback handed to the show depends on
 * loadingListener's timeLoading.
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
 * Same gate sequence, with the optional loading screen before the show, as the
 * rewarded-interstitial path, but for rewarded ads.
 */
class ShowRewardLoadingCoroutine(
    private val activity: Activity,
    private val showListener: IKShowRewardAdListener?,
    private val screenId: String,
    private val loadingListener: IKLoadingsAdListener?
) {
    private var resolvedActivity: Activity? = null
    private var rewardCallback: RewardAdListener? = null

    suspend fun run() {
        val activity = WeakReference(this.activity).get()
        if (activity == null) {
            RewardAdManager.runWithLog("showRewardedAd") {
                "screen=$screenId error context null"
            }
            // Failures reported before the wrapper exists go only to showListener, so a null
            // listener means nothing is reported.
            showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        resolvedActivity = activity

        // Premium users are rejected with USER_PREMIUM before any tracking or full-screen check.
        if (!PremiumChecker.canShow()) {
            showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            RewardAdManager.runWithLog("showRewardedAd") {
                "screen=$screenId error user premium"
            }
            return
        }

        AdRevenueTracker.trackAdShow("reward", "pre_show", screenId)
        val wrapper = RewardAdListener(showListener, screenId)
        rewardCallback = wrapper

        // Another full-screen ad on screen blocks this one. The check runs on Dispatchers.Default,
        // and its messages are logged through RewardAdManager.
        val hasBlockingAd = withContext(Dispatchers.Default) {
            FullScreenAdChecker { name -> RewardAdManager.runWithLog("showRewardedAd") { name } }.isFullScreenAdShowing()
        }
        if (hasBlockingAd) {
            wrapper.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }

        val repository = RewardAdManager.dataRepository.value
        val rewardDetail = repository?.getProdRewardDetail(screenId)
        // enable must be exactly true. For example, enable = null yields DISABLE_SHOW, and a
        // screen with no entry yields NO_SCREEN_ID_AD.
        if (rewardDetail == null || rewardDetail.enable != true) {
            val adError = if (rewardDetail == null) {
                IKSdkErrorCode.NO_SCREEN_ID_AD
            } else {
                IKSdkErrorCode.DISABLE_SHOW
            }
            wrapper.onAdsShowFail(IKAdError(adError))
            return
        }

        // Example: 499 gives false and 500 gives true; a null listener or a null timeLoading also
        // gives false.
        val useLoading = loadingListener?.timeLoading?.let { it >= 500L } ?: false
        if (useLoading) {
            RewardAdManager.runWithLog("showRewardedAd") { "screen=$screenId showLoading start" }
            RewardAdManager.showRewardedAd(
                activity,
                screenId,
                LoadingAdShowWrapper(wrapper, loadingListener, screenId)
            )
        } else {
            // Without the loading screen, a RewardShowDispatcher is built over both the wrapper
            // and the raw showListener.
            RewardAdManager.runWithLog("showRewardedAd") { "screen=$screenId noneLoading start" }
            RewardAdManager.showRewardedAd(
                activity,
                screenId,
                RewardShowDispatcher(wrapper, showListener, screenId)
            )
        }
    }
}
