/*
 * Handles the exit dialog's submit by opening MainActivity when WebCastActivity came from a
 * shortcut, then finishing it.
 */
package com.norbedex.cast.ui.tablayout.webcast

import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.DialogExitActivity

class WebCastExitListener(private val activity: WebCastActivity) : DialogExitActivity.IIExitMoreApp {
    override fun clickExitApp() {

    }

    override fun clickSubmit() {
        if (activity.isFromShortcut) {
            activity.gotoActivity(MainActivity::class.java)
        }
        activity.onFinish()
    }
}
