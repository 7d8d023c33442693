/*
 * Shows an interstitial from an IkmInterAdActivity after waiting a bounded time for the
 * "inter_custom" load. If the load succeeds, the activity's interstitial is shown and
 * InterAdShowListener handles the outcome. If the load fails or times out, the full-screen native
 * ad loads instead, but only when both widgets were supplied.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class InterAdDisplayTask(
    private val activity: IkmInterAdActivity,
    private val walf: IkmWALF?,
    private val widgetAdView: IkmWidgetAdView?,
    private val actionText: TextView?,
) {

    suspend fun display() {
        val result = CompletableDeferred<Boolean>()
        val customNcl = AdDataRepository.getCustomNclDetail("ik_native_ct_it")
        // Uses the placement's configured load timeout, or 4000 ms when no custom detail exists,
        // so a placement with no config waits 4 seconds.
        val timeout = customNcl?.timeOutLoad ?: 4000L
        // withTimeoutOrNull gives null on timeout, so loaded can be true, false or null, and only
        // true counts as success.
        val loaded = withTimeoutOrNull(timeout) {
            InterCustomAdAwaiter(result).awaitLoad()
        }
        if (loaded == true) {
            // Expects the activity's interstitialAd value to hold an IKInterstitialAd; otherwise
            // the cast throws.
            val ad = activity.interstitialAd.value as IKInterstitialAd
            ad.showAdNCT(
                ActivityTracker.currentActivity(),
                "ik_native_ct_it",
                InterAdShowListener(activity, walf, widgetAdView, actionText),
            )
        } else {
            // The interstitial did not load in time, show the full-screen native ad instead
            if (walf != null && widgetAdView != null) {
                widgetAdView.loadAdFS(walf, "ik_native_ct_it", InterAdActivityListener(activity, actionText))
            }
        }
    }
}
