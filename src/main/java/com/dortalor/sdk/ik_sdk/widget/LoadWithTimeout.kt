/*
 * Waits up to 30 seconds for the widget view to be shown and then loads its ad; on timeout it
 * reports a layout-not-shown failure instead.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import kotlinx.coroutines.withTimeoutOrNull

internal class LoadWithTimeout(
    private val view: IkmWidgetAdView,
    private val screenName: String,
    private val listener: IKShowWidgetAdListener?,
) {
    private companion object {
        const val MAX_VIEW_SHOWN_TIMEOUT = 30_000L
    }

    suspend fun run() {
        // withTimeoutOrNull gives null on timeout, and the poller can only return true, so waited
        // is either true or null.
        val waited = withTimeoutOrNull(MAX_VIEW_SHOWN_TIMEOUT) {
            ViewShownPoller(view).await()
        }
        if (waited == true) {
            view.loadAdBySdkCore(screenName, listener)
        } else {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
        }
    }
}
