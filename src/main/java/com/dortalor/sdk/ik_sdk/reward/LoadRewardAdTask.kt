/*
 * Loads a rewarded ad for a screen in three steps. It fetches the screen's reward detail, rejects
 * the request, and then routes the load to one of two managers by ad format. A null detail reports
 * NO_SCREEN_ID_AD and a detail that is not enabled reports DISABLE_SHOW. Each failure goes to the
 * optional listener after a debug log and returns early, so no manager is called.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadRewardAdTask(
    private val rewardAd: IKRewardAd,
    private val loadListener: IKLoadAdListener?,
    private val screenId: String,
    private val adPlacement: String,
) {

    suspend fun run() {
        // The fetch runs on Dispatchers.IO, and the checks and manager calls below resume on the
        // caller's context.
        val rewardDetail = withContext(Dispatchers.IO) {
            FetchRewardDetailCoroutine(rewardAd, screenId).run()
        }
        if (rewardDetail == null) {
            rewardAd.showLogD("loadAd") { describeNoScreenFail(screenId) }
            loadListener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        // Comparing with true treats a null enable flag like false, so only an explicit true lets
        // the load continue.
        if (rewardDetail.enable != true) {
            rewardAd.showLogD("loadAd") { describeDisableFail(screenId) }
            loadListener?.onAdLoadFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }
        rewardAd.showLogD("loadAd") { describeStartShow(screenId, rewardDetail) }
        // Only the REWARD_INTER format goes to RewardInterManager, wrapped in a relay, and any
        // other format value goes to RewardAdManager.
        if (rewardDetail.adFormat == IKAdFormat.REWARD_INTER.value) {
            RewardInterManager.loadAd(
                screenId,
                AdLoadRelay(RewardAdLoadListener(rewardAd, adPlacement))
            )
        } else {
            RewardAdManager.loadAd(
                screenId,
                RewardLoadListener(RewardLoadCallback(rewardAd, adPlacement))
            )
        }
    }

    private companion object Log {
        private fun describeNoScreenFail(screenId: String) =
            "screen = $screenId, show fail: ${IKSdkErrorCode.NO_SCREEN_ID_AD}"
        private fun describeDisableFail(screenId: String) =
            "screen = $screenId, show fail: ${IKSdkErrorCode.DISABLE_SHOW}"
        private fun describeStartShow(screenId: String, detail: IKSdkProdRewardDetailDto) =
            "screen = $screenId, start show adFormat: ${detail.adFormat}"
    }
}
