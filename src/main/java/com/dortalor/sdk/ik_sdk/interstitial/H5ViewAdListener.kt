/*
 * Updates an IkmInterAdH5View as a widget ad reports back: a failure hides the label and shows the
 * icon, and a success hides the interAd_loadingAds loading view found inside that view.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterAdH5View
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal class H5ViewAdListener(
    private val view: IkmInterAdH5View,
    private val label: TextView?,
    private val icon: ImageView?,
) : IKShowWidgetAdListener {
    override fun onAdShowFail(error: IKAdError) {
        // runCatching swallows any exception from these view updates, so the failure callback
        // never throws.
        runCatching {
            label?.visibility = View.GONE
            icon?.visibility = View.VISIBLE
        }
    }

    override fun onAdShowed() {
        view.findViewById<View?>(R.id.interAd_loadingAds)?.visibility = View.GONE
    }
}
