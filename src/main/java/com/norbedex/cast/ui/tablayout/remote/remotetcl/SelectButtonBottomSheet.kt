/*
 * Shows a bottom sheet of extra TCL remote keys and reports the tapped key to a listener as an
 * integer action code. The listener is set only by newInstance. A sheet built any other way still
 * dismisses on a tap but reports nothing. onCreateView wires every direct child of the inflated
 * root in the same way: parse its tag, notify the listener, then dismiss.
 */
package com.norbedex.cast.ui.tablayout.remote.remotetcl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbedex.cast.R

/**
 * The TCL remote's extra keys. Each row's tag in bottom_sheet_select_button is its action; a tap
 * hands the action to the listener and closes the sheet.
 */
class SelectButtonBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives one of the ACTION_TCL codes below. It is called before the sheet dismisses itself.
     */
    interface BottomSheetListener {
        fun onClick(action: Int)
    }

    private var listener: BottomSheetListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_select_button, container, false) as ViewGroup
        // Only the root's direct children get a click listener, so views nested inside a row are
        // not wired on their own.
        view.children.forEach { row ->
            row.setOnClickListener {
                // Every row must carry a string tag holding a whole number. For example, tag "4"
                // reaches the listener as ACTION_TCL_AUDIO. A missing tag fails the cast, and text
                // that is not a number fails toInt.
                listener?.onClick((row.tag as String).toInt())
                dismiss()
            }
        }
        return view
    }

    companion object {
        /**
         * These are the values a row's tag must parse to. They run from 0 to 10 with no gaps.
         */
        const val ACTION_TCL_MENU = 0
        const val ACTION_TCL_SETTINGS = 1
        const val ACTION_TCL_FAV = 2
        const val ACTION_TCL_DEMO = 3
        const val ACTION_TCL_AUDIO = 4
        const val ACTION_TCL_GROUP = 5
        const val ACTION_TCL_APN = 6
        const val ACTION_TCL_RECENT_APP = 7
        const val ACTION_TCL_NETFLIX = 8
        const val ACTION_TCL_FF = 9
        const val ACTION_TCL_SUBTITLE = 10

        fun newInstance(listener: BottomSheetListener): SelectButtonBottomSheet {
            return SelectButtonBottomSheet().also { it.listener = listener }
        }
    }
}
