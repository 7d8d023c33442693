/*
 * A two-button confirm dialog. The caller may register an IIExitMoreApp listener, which is
 * optional; without one, exit just closes the dialog like cancel.
 */
package com.norbedex.cast.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.norbedex.cast.R

/**
 * Asks whether to leave the screen: exit reports clickSubmit, cancel only closes.
 */
class DialogExitActivity(context: Context) : AppCompatDialog(context) {
    /**
     * Null until setListener is called.
     */
    private var listener: IIExitMoreApp? = null

    interface IIExitMoreApp {
        fun clickSubmit()
        fun clickExitApp()
    }

    fun setListener(listener: IIExitMoreApp?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit_activity)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tvExit)?.setOnClickListener {
            // Dismissing first means the window is already closing when the listener acts on the
            // screen.
            dismiss()
            listener?.clickSubmit()
        }
        findViewById<View>(R.id.tvCancel)?.setOnClickListener { dismiss() }
    }
}
