/*
 * Records a load request with the tracker, then asks the Google SDK to load a rewarded
 * interstitial into the given callback. Everything the call needs is captured when the action is
 * built.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/** Records the request, then starts loading an Ad Manager rewarded interstitial unit. */
internal class LoadRewardedInterstitialAd(
    private val loader: AdManagerAdLoader,
    private val startTime: Long,
    private val priority: Int,
    private val adUnitId: String,
    private val placement: String,
    private val context: Context,
    private val request: AdManagerAdRequest,
    private val callback: RewardedInterstitialLoadCallback,
) {
    operator fun invoke() {
        AdEventTracker.trackLoadRequest(loader, startTime, priority, adUnitId, placement)
        // The load result arrives later on the callback, not from this call.
        RewardedInterstitialAd.load(context, adUnitId, request, callback)
    }
}
