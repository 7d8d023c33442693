/*
 * Forwards a click to onSingleClick only if over 500 ms of uptime passed since the previous click.
 */
package com.norbedex.cast.utils

import android.os.SystemClock
import android.view.View

/**
 *  This class use to prevent double click constant
 */

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // Updated even for dropped clicks, so tapping every 300 ms suppresses every click after
        // the first.
        mLastClickTime = currentClickTime

        if (elapsedTime <= MIN_CLICK_INTERVAL) return

        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)

    companion object {
        private const val MIN_CLICK_INTERVAL = 500L
    }

}
