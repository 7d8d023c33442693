/*
 * Handles the show outcome of an interstitial launched from IkmInterAdActivity. Showing marks the
 * activity as having shown an ad and finishes it. Dismissal clears that flag, finishes the
 * activity, notifies and clears the shared static dismiss listener, and cancels the countdown. A
 * show failure loads the full-screen native ad instead when both widgets exist.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class InterAdShowListener(
    private val activity: IkmInterAdActivity,
    private val walf: IkmWALF?,
    private val widgetAdView: IkmWidgetAdView?,
    private val actionText: TextView?,
) : IKShowAdListener {

    override fun onAdsDismiss() {
        activity.adShowed = false
        activity.finish()
        IkmInterAdActivity.dismissListener?.onAdDismiss()
        // The listener is cleared after it is notified, so it fires at most once for each
        // registration.
        IkmInterAdActivity.dismissListener = null
        activity.countDownTimer?.cancel()
    }

    override fun onAdsShowFail(error: IKAdError) {
        // Fall back to the full-screen native ad when the interstitial cannot be shown
        if (walf != null && widgetAdView != null) {
            widgetAdView.loadAdFS(walf, "ik_native_ct_it", InterAdActivityListener(activity, actionText))
        }
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
    }

    override fun onAdsShowed() {
        super.onAdsShowed()
        activity.adShowed = true
        activity.finish()
    }
}
