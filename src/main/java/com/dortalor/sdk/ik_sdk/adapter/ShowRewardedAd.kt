/*
 * Shows a rewarded ad that was loaded earlier through MaxRewardedAdapter. show takes the tracked
 * ad and fails with NOT_VALID_ADS_TO_SHOW when none is held. Otherwise it attaches a revenue
 * listener, installs one RewardedShowListener on the ad, its listener2 and the adapter, then shows
 * the ad and records the show.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.listener.RewardedShowCallback

class ShowRewardedAd(
    private val adapter: MaxRewardedAdapter,
    private val callback: RewardedShowCallback,
    private val screen: String,
    private val activity: Activity
) {
    suspend fun show() {
        val adReady = adapter.loadCoreAdTracker(8)
        // A null loadedAd gives null here, which leads to the failure path.
        val mRewardedAd = adReady?.loadedAd as MaxRewardedAd?
        if (adReady == null || mRewardedAd == null) {
            adapter.log("not valid Ad")
            callback.onAdShowFail(
                adapter.adTypeName,
                screen,
                AdScriptName.getShowValue(),
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }
        // Set before showAd so revenue from this showing reaches the callback.
        mRewardedAd?.setRevenueListener(
            adapter.createRevenueListener(screen, callback)
        )

        adapter.log("showAd start show")
        adReady.listener = RewardedShowListener(callback, adapter, screen, adReady)
        adReady.listener2?.let {
            it.listener = adReady.listener
        }
        adapter.rewardedListener = adReady.listener
        mRewardedAd?.showAd(activity)
        adapter.trackShow(adReady)
    }
}
