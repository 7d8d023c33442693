/*
 * Relays the three widget show callbacks to an optional listener, and does nothing more when that
 * listener is null.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal class ListenerForwarder(
    private val listener: IKShowWidgetAdListener?
) : IKShowWidgetAdListener {
    override fun onAdShowed() {
        listener?.onAdShowed()
    }

    override fun onAdClick() {
        // The interface's own onAdClick runs before the wrapped listener is told of the click.
        super.onAdClick()
        listener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        listener?.onAdShowFail(error)
    }
}
