/*
 * Global mutable settings read elsewhere in the SDK; both show timeouts default to 30_000 ms (30
 * seconds) but start disabled.
 */
package com.dortalor.android.sdk

import android.content.Context
import com.dortalor.android.sdk.utils.IKUtils

/**
 * SDK-wide options: whether the next rewarded/interstitial ad is preloaded after one is shown,
 * and whether (and after how many ms) a full-screen ad that does not close by itself counts as
 * timed out.
 */
object IKSdkOptions {
    var enablePreloadReward: Boolean = true
    var enablePreloadInterAd: Boolean = true
    var mEnableTimeOutShowInterstitialAd: Boolean = false
    var mTimeOutShowInterstitialAd: Long = 30_000L
    var mEnableTimeOutShowOpenAd: Boolean = false
    var mTimeOutShowOpenAd: Long = 30_000L

    /** Points the network check (IKUtils.isConnectionAvailable) at this app's connectivity. */
    fun reloadNetworkState(context: Context) {
        // Keeps the application context, not the one passed in, so an Activity given here is not
        // retained; each call replaces the previous value.
        IKUtils.appContext = context.applicationContext
    }
}
