/*
 * Starts an Ad Manager interstitial load for one unit and placement. It records the start of the
 * load with the timeout and attempt number first, then hands off to the SDK. The SDK sends the
 * outcome only through the supplied load callback.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.dortalor.sdk.ik_sdk.loader.BaseAdLoader
import kotlinx.coroutines.CoroutineScope

internal class InterstitialLoadCoroutine(
    private val owner: AdManagerLoader,
    private val timeout: Long,
    private val attempt: Int,
    private val adUnitId: String,
    private val placement: String,
    private val context: Context,
    private val request: AdManagerAdRequest,
    private val callback: AdManagerInterstitialLoadCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        BaseAdLoader.trackLoadStart(owner, timeout, attempt, adUnitId, placement)
        // The call returns once the load is requested, and the loaded ad arrives later through the
        // callback, not as a return value.
        AdManagerInterstitialAd.load(context, adUnitId, request, callback)
    }
}
