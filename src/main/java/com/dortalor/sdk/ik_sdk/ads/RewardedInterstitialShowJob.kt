/*
 * Shows the loader's current rewarded interstitial ad on an activity and reports the reward. Ad
 * data is fetched by suspending on the loader. A missing ad, or one of another type, ends in a
 * tracked show failure. Otherwise the job attaches a paid-event listener and an AdShowCallback,
 * then shows the ad with a reward handler that calls reportReward.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class RewardedInterstitialShowJob(
    private val adapter: RewardedInterstitialLoader,
    private val listener: AdEventTracker,
    private val placement: String,
    private val activity: Activity
) {
    suspend fun run() {
        // This suspends until the loader yields its current ad data or null.
        val adData = adapter.suspendCurrentIKAdData(8) as IKSdkBaseLoadedAd?
        val ad = adData?.loadedAd as? RewardedInterstitialAd

        // Here the log comes before tracking, the reverse of the order in the app-open job.
        if (adData == null || ad == null) {
            adapter.logMessage("not valid Ad")
            listener.trackShowFailed(
                adapter.placement,
                placement,
                AdScriptName.getShowValue(),
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        // Attach listeners and show
        ad.onPaidEventListener = adapter.createPaidEventListener(ad, placement)
        adapter.logMessage("showAd start show")
        // The callback is set before show(), so every lifecycle event of this showing is tracked.
        ad.fullScreenContentCallback =
            AdShowCallback(
                adapter = adapter,
                listener = listener,
                placement = placement,
                adData = adData
            )
        // The SDK invokes this lambda when the user earns the reward, which is separate from the
        // dismissal event.
        ad.show(activity) {
            reportReward(
                listener = listener,
                adapter = adapter,
                placement = placement,
                adData = adData,
                rewardItem = it
            )
        }
    }

    companion object {
        /**
         * It lives in the companion so it can run without a job instance, and it takes everything
         * it needs as arguments.
         */
        fun reportReward(
            listener: AdEventTracker,
            adapter: RewardedInterstitialLoader,
            placement: String,
            adData: IKSdkBaseLoadedAd,
            rewardItem: RewardItem
        ) {
            // Only the placements, script name and uuid are tracked; the rewardItem's amount and
            // type are not used.
            listener.trackRewarded(
                adapter.placement,
                placement,
                AdScriptName.getShowValue(adData.adPriority),
                adData.uuid
            )
        }
    }
}
