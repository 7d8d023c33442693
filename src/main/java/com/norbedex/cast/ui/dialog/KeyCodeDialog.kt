/*
 * Code entry dialog on the pin code layout. Unlike PinCodeDialog it sets no tracking and no input
 * type, so the field keeps whatever the layout declares.
 */
package com.norbedex.cast.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogPinCodeBinding
import com.norbedex.cast.utils.onClick

/**
 * Dialog reusing the pin code layout; OK hands the typed code to the listener's pair.
 */
class KeyCodeDialog(context: Context) : Dialog(context, R.style.DialogAnimation) {

    private lateinit var binding: DialogPinCodeBinding
    private var listener: KeyCodeDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Cancel only dismisses, and the listener hears nothing.
        binding.tvPinCodeCancel.onClick { dismiss() }
        binding.tvPinCodeOk.onClick {
            // The text is trimmed, so an all-space entry reaches pair as an empty string. With no
            // listener, OK just dismisses. The listener is read at click time, so setListener may
            // be called before or after show.
            listener?.pair(binding.edtPinCode.text.toString().trim())
            dismiss()
        }
    }

    interface KeyCodeDialogListener {
        fun pair(keyCode: String)
    }

    fun setListener(listener: KeyCodeDialogListener) {
        this.listener = listener
    }
}
