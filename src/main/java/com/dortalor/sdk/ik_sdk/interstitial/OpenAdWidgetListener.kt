package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/**
 * On show failure clears [IkmOpenAdActivity.closeBlocked] and shows the fallback view;
 * once the ad is shown, hides the loading view.
 */
class OpenAdWidgetListener(
    private val activity: IkmOpenAdActivity,
    private val fallbackView: android.view.View?,
) : IKShowWidgetAdListener {

    override fun onAdShowFail(error: IKAdError) {
        // Clearing closeBlocked on failure keeps the fallback view usable when no ad appears.
        activity.closeBlocked = false
        fallbackView?.visibility = android.view.View.VISIBLE
    }

    override fun onAdShowed() {
        // The loading view is looked up by id at show time; a missing view is skipped by the safe
        // call.
        activity.findViewById<android.view.View>(R.id.openAd_loadingAds)?.visibility = android.view.View.GONE
    }
}
