/*
 * Checks isShown once a second until it is true and never returns false, so a caller needs a
 * timeout.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import kotlinx.coroutines.delay

internal class ViewShownPoller(private val view: IkmWidgetAdView) {
    suspend fun await(): Boolean {
        while (!view.isShown) {
            delay(1000L)
        }
        return true
    }
}
