/*
 * Records a load-request event with timeout, attempt and placement, then starts a rewarded ad load
 * whose result reaches the given RewardedAdLoadCallbackImpl.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope

internal class RewardedAdLoader(
    private val owner: AdMobRewardedLoader,
    private val timeout: Long,
    private val attempt: Int,
    private val adUnitId: String,
    private val placement: String,
    private val context: Context,
    private val request: AdRequest,
    private val callback: RewardedAdLoadCallbackImpl
) {

    fun load(scope: CoroutineScope) {
        AdEventTracker.trackLoadRequest(
            owner,
            timeout,
            attempt,
            adUnitId,
            placement
        )

        // Returns at once; success or failure arrives later in callback.
        RewardedAd.load(context, adUnitId, request, callback)
    }
}
