/*
 * An AlertDialog set up entirely in init with a message and two buttons. The positive button calls
 * back into the caller.
 */
package com.norbedex.cast.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.norbedex.cast.R

/**
 * Tells that the open page offered nothing to cast; "try again" asks the caller to reload it.
 */
class DialogNoResourcesFound(context: Context, private val listener: RefreshListener) : AlertDialog(context) {

    interface RefreshListener {
        fun onClick()
    }

    init {
        setMessage(context.getString(R.string.no_resource_found))
        // AlertDialog buttons dismiss the dialog after their click, so onClick runs while the
        // dialog is closing.
        setButton(BUTTON_POSITIVE, context.getString(R.string.try_again)) { _, _ -> listener.onClick() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> dismiss() }
    }
}
