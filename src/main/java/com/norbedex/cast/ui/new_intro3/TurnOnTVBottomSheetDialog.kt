/*
 * Both callbacks reach the sheet only through newInstance, and isSkipped decides which one runs.
 * The OK button, a swipe or any other dismissal ends in onDismiss, while the later button runs
 * onConnected and then suppresses onDismiss.
 */
package com.norbedex.cast.ui.new_intro3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbedex.cast.R

/**
 * Intro 3's "turn on your TV" sheet: OK closes it (the device search resumes through onDismiss);
 * "later" reports onConnected, which skips the remaining intro pages.
 */
class TurnOnTVBottomSheetDialog : BottomSheetDialogFragment() {
    private var onDismiss: (() -> Unit)? = null
    private var onConnected: (() -> Unit)? = null
    /**
     * Once this is true, dismissal skips onDismiss, so one sheet never reports both outcomes.
     */
    private var isSkipped = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_turn_on_tv, container, false)
        view.findViewById<View>(R.id.btnOk)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tvLater)?.setOnClickListener {
            // Must be set before dismissal reaches onDismiss, which reads it.
            isSkipped = true
            onConnected?.invoke()
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isSkipped) onDismiss?.invoke()
    }

    companion object {
        /**
         * The callbacks live in plain fields, not in arguments, so an instance built any other way
         * has both set to null and its buttons only close it.
         */
        fun newInstance(onDismiss: () -> Unit, onConnected: () -> Unit): TurnOnTVBottomSheetDialog =
            TurnOnTVBottomSheetDialog().apply {
                this.onDismiss = onDismiss
                this.onConnected = onConnected
            }
    }
}
