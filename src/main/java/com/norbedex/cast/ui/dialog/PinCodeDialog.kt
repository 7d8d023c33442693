/*
 * Collects a PIN for a listener. setListener stores the listener and the keyboard mode. onCreate
 * builds a title-less, full-width transparent window, wires OK and Cancel, and then opens the soft
 * keyboard on the code field. isAllKeyBoard is read only inside onCreate, so setListener must be
 * called before the first show. Calling it later changes only the listener. Both buttons report to
 * the listener first and dismiss afterwards.
 */
package com.norbedex.cast.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogPinCodeBinding
import com.norbedex.cast.utils.NumericKeyBoardTransformationMethod
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.tracking.FirebaseTracking

class PinCodeDialog(context: Context) : Dialog(context, R.style.AnimationDialog) {

    interface DialogListener {
        fun onOk(pinCode: String)
        fun onCancel()
    }

    private lateinit var binding: DialogPinCodeBinding
    private var isAllKeyBoard: Boolean = false
    private var dialogListener: DialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        // Sets the window's show and hide animation style through its layout attributes.
        params?.windowAnimations = R.style.DialogAnimation

        binding = DialogPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseTracking.trackOnCreate(context, "PinCodeDialog", false)

        binding.tvPinCodeCancel.onClick {
            dialogListener?.onCancel()
            dismiss()
        }
        binding.tvPinCodeOk.onClick {
            // The text is trimmed, so an all-space entry arrives at onOk as an empty string.
            dialogListener?.onOk(binding.edtPinCode.text.toString().trim())
            dismiss()
        }

        // With isAllKeyBoard false, the field gets a numeric password keyboard plus a custom
        // transformation method. With true, it keeps the layout's own input type.
        if (!isAllKeyBoard) {
            //Show keyboard number
            binding.edtPinCode.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            //Show character when type password
            binding.edtPinCode.transformationMethod = NumericKeyBoardTransformationMethod()
        }
        showKeyboard(binding.edtPinCode)
    }

    fun setListener(isAllKeyBoard: Boolean, listener: DialogListener) {
        this.isAllKeyBoard = isAllKeyBoard
        this.dialogListener = listener
    }

    private fun showKeyboard(editText: EditText) {
        // Posting defers focus and showSoftInput until after onCreate returns and the field is
        // attached to the window. SHOW_IMPLICIT is a soft request that the system may decline.
        editText.post {
            editText.requestFocus()
            val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
