/*
 * Shows a fixed layout in a dialog with no title that the user cannot cancel, and offers a dismiss
 * that tolerates a dead window.
 */
package com.dortalor.android.sdk.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import com.dortalor.android.sdk.R

/**
 * The plain "loading ad" dialog shown just before a full-screen ad; it cannot be cancelled by the
 * user and is dismissed by the SDK.
 */
class IKSimpleDialogLoading(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before the content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ads_loading)
        // Stops both the back key and touches outside the dialog from closing it.
        setCancelable(false)
    }

    /** Dismisses the dialog if it is still showing; a window already gone is ignored. */
    fun dismissDialog() {
        runCatching { if (isShowing) dismiss() }
    }
}
