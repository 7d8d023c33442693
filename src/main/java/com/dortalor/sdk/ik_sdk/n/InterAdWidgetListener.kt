/*
 * Updates the interstitial layout from a widget ad's result: failure swaps the text for the image,
 * and success hides the loading view under rootView. A null view skips its step.
 */
package com.dortalor.sdk.ik_sdk.n

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal class InterAdWidgetListener(
    private val rootView: View?,
    private val textView: TextView?,
    private val imageView: ImageView?
) : IKShowWidgetAdListener {
    override fun onAdShowFail(error: IKAdError) {
        runCatching {
            textView?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE
        }
    }

    override fun onAdShowed() {
        rootView?.findViewById<View>(R.id.interAd_loadingAds)?.visibility = View.GONE
    }

}
