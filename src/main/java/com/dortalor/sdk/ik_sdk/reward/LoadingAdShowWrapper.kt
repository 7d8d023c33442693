package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The rewarded (or rewarded interstitial) show with the app's loading screen: the loading screen
 * shows, on the main thread, for its time before the ad and closes when the ad ends; the events go
 * on to the rewarded listener.
 */
internal class LoadingAdShowWrapper(
    private val rewardCallbacks: IKShowRewardAdListener,
    private val loadingsAdListener: IKLoadingsAdListener?,
    private val screen: String,
) : AdsCallback {
    override suspend fun awaitAdsEvent() {
        val loading = loadingsAdListener ?: return
        withContext(Dispatchers.Main) { loading.onShow() }
        RewardAdManager.logAndRun("showRewardedAd") { "screen=$screen showLoading ${loading.timeLoading}" }
        delay(loading.timeLoading)
    }

    override fun onAdsShowed() {
        loadingsAdListener?.onClose()
        rewardCallbacks.onAdsShowed()
    }

    override fun onAdsRewarded() = rewardCallbacks.onAdsRewarded()

    override fun onAdsDismiss() = rewardCallbacks.onAdsDismiss()

    override fun onAdsShowFail(error: IKAdError) {
        loadingsAdListener?.onClose()
        rewardCallbacks.onAdsShowFail(error)
    }
}
