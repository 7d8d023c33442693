/*
 * Hides the host's placeholder view by setting it GONE, and skips a null placeholder.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View

private class HideViewLambda(
    private val host: AdWidgetHost
) {
    suspend operator fun invoke() {
        host.placeholderView?.visibility = View.GONE
    }
}
