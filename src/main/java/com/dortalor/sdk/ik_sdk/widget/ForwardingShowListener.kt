/*
 * Delegates each of the three widget show callbacks (click, show failure and shown) directly to
 * the wrapped listener, and adds no state or behavior of its own.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/** Forwards every callback to the wrapped [IKShowWidgetAdListener]. */
class ForwardingShowListener(
    val listener: IKShowWidgetAdListener,
) : IKShowWidgetAdListener {
    override fun onAdClick() {
        listener.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        listener.onAdShowFail(error)
    }

    override fun onAdShowed() {
        listener.onAdShowed()
    }
}
