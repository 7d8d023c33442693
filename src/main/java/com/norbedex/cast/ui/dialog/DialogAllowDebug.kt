/*
 * A one-button, title-less dialog built straight from a layout, whose only action writes a flag
 * and closes.
 */
package com.norbedex.cast.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.norbedex.cast.R
import com.norbedex.cast.utils.SharedPrefsUtil

/**
 * Tells the user to allow ADB debugging on the Fire TV. "Got it" records KEY_SHOW_DIALOG, so the
 * Fire TV guide stops showing it.
 */
class DialogAllowDebug(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, so no title bar is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_allow_debug)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With the ?. call, a layout that lacks btnGotIt gets no listener instead of crashing.
        findViewById<View>(R.id.btnGotIt)?.setOnClickListener {
            // Back or an outside tap closes the dialog without writing this flag; only the button
            // stores it.
            SharedPrefsUtil.getInstance().put("KEY_SHOW_DIALOG", true)
            dismiss()
        }
    }
}
