/*
 * Starts one rewarded ad load. The attempt is reported to AdEventTracker with its start time,
 * index and placement before RewardedAd.load is called, so the report is made even if the load
 * fails afterwards.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

internal fun loadRewardedAd(
    loader: AdManagerRewardedLoader,
    startTime: Long,
    index: Int,
    adUnitId: String,
    placement: String,
    context: Context,
    request: AdManagerAdRequest,
    callback: RewardedLoadCallback
) {
    AdEventTracker.trackRewardedLoad(loader, startTime, index, adUnitId, placement)
    RewardedAd.load(context, adUnitId, request, callback)
}
