/*
 * Wraps a click action with an optional 500 ms guard against repeated clicks.
 */
package com.norbedex.cast.utils

import android.view.View

private const val SAFE_INTERVAL = 500

class SafeOnClickListener(
    private val isSafe: Boolean,
    private val action: (view: View) -> Unit
) : View.OnClickListener {
    private var lastClickTimestamp: Long = 0L
    override fun onClick(clickedView: View) {
        if (!isSafe) {
            action.invoke(clickedView)
            return
        }
        val loadTime = System.currentTimeMillis()
        // Drops any click within 500 ms of the last accepted one, inclusive. For example, after a
        // click accepted at 1000, a click at 1500 is dropped and one at 1501 runs. A value of zero
        // means no click has been accepted yet.
        if (lastClickTimestamp != 0L && loadTime - lastClickTimestamp <= SAFE_INTERVAL) return
        action.invoke(clickedView)
        lastClickTimestamp = loadTime
    }
}
