package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that records the request and then starts loading the app open ad.
 */
fun AdMobAppOpenLoader.appOpenLoadCoroutine(
    startMs: Long,
    attemptCount: Int,
    adUnitId: String,
    adUnitName: String,
    context: Context,
    adRequest: AdRequest,
    loadCallback: AppOpenLoadCallback,
): suspend CoroutineScope.() -> Unit = {
    AdEventTracker.logRequested(this@appOpenLoadCoroutine, startMs, attemptCount, adUnitId, adUnitName)
    AppOpenAd.load(context, adUnitId, adRequest, loadCallback)
}
