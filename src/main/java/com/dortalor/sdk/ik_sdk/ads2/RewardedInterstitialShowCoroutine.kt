/*
 * Shows a rewarded interstitial for one placement on the given activity. It asks the host for an
 * ad and reports a show failure with NOT_VALID_ADS_TO_SHOW when none is found or the ad is not a
 * RewardedInterstitialAd. For a valid ad it attaches a paid-event listener and a
 * RewardedInterstitialShowCallback, then calls show. The reward callback reports the earned reward
 * to the tracker.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import kotlinx.coroutines.CoroutineScope

internal class RewardedInterstitialShowCoroutine(
    private val host: ShowFailBlock,
    private val listener: AdEventTracker,
    private val placement: String,
    private val activity: Activity
) {
    companion object {
        /**
         * The reward event is identified only by network name, placement, script value and the
         * ad's uuid.
         */
        private fun onUserEarnedReward(
            listener: AdEventTracker,
            host: ShowFailBlock,
            placement: String,
            loadedAd: IKSdkBaseLoadedAd,
            rewardItem: RewardItem
        ) {
            listener.onUserEarnedReward(
                host.adNetworkName,
                placement,
                AdScriptName.getShowValue(loadedAd.adPriority),
                loadedAd.uuid
            )
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        val ad = host.findAdToShow(8)
        // The safe cast covers both a missing ad and an ad of another type, so the casts that
        // follow refer to a rewarded interstitial.
        if (ad == null || ad.loadedAd as? RewardedInterstitialAd == null) {
            host.showLog("not valid Ad")
            // With no valid ad there is no priority, so the script value uses getShowValue without
            // arguments.
            listener.onAdShowFail(
                host.adNetworkName,
                placement,
                AdScriptName.getShowValue(),
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }
        (ad.loadedAd as RewardedInterstitialAd?)?.onPaidEventListener =
            host.createPaidEventListener(ad.loadedAd as RewardedInterstitialAd?, placement)
        // Both listeners are attached before show, so events raised during the show reach the
        // tracker.
        host.showLog("showAd start show")
        (ad.loadedAd as RewardedInterstitialAd?)?.fullScreenContentCallback =
            RewardedInterstitialShowCallback(host, listener, placement, ad)
        (ad.loadedAd as RewardedInterstitialAd?)?.show(activity) {
            // The SDK calls this lambda when the user earns the reward.
            onUserEarnedReward(listener, host, placement, ad, it)
        }
    }
}
