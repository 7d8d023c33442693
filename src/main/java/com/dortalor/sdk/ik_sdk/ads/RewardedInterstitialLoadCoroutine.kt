package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that records the request and then starts loading the rewarded interstitial ad.
 */
fun RewardedInterstitialLoader.rewardedInterstitialLoadCoroutine(
    startMs: Long,
    attemptCount: Int,
    adUnitId: String,
    adUnitName: String,
    context: Context,
    adRequest: AdRequest,
    loadCallback: RewardedInterstitialLoadCallback,
): suspend CoroutineScope.() -> Unit = {
    AdEventTracker.logRequested(this@rewardedInterstitialLoadCoroutine, startMs, attemptCount, adUnitId, adUnitName)
    RewardedInterstitialAd.load(context, adUnitId, adRequest, loadCallback)
}
