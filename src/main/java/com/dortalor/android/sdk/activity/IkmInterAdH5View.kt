/*
 * Inflates the interstitial ad layout into this frame as an overlay whose close control tells
 * adEventCallback the ad was dismissed, cancels the countdown timer and removes the view from its
 * parent. Both fields are optional; when they are unset, a close click only detaches the view.
 */
package com.dortalor.android.sdk.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.CountdownTextImageTimer

internal class IkmInterAdH5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {


    var timer: CountdownTextImageTimer? = null
    var adEventCallback: AdShowListener? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.ikml_inter_activity,
            this,
            true
        )

        inflate.findViewById<View?>(
            R.id.interAd_closeContainer
        )?.let {
            it.setOnClickListener {
                adEventCallback?.onAdDismiss()
                timer?.cancel()
                // runCatching keeps any failure during removal inside the click handler; if the
                // parent is not a FrameLayout, nothing is removed.
                runCatching {
                    (parent as? FrameLayout)?.removeView(this)
                }
            }
        }

    }

}
