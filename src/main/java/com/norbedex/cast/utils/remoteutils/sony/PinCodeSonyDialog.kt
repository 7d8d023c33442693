/*
 * Shows a PIN entry dialog for pairing with a Sony TV and sends the entered code to
 * RemoteSonyManager. Pressing OK passes the trimmed PIN, RemoteSonyManager.TEST_IP and the current
 * device's IP address to accessControlWithPIN. The dialog then closes on cancel, on a successful
 * registration, or after a toast when the connection fails. A text watcher greys or highlights the
 * OK label as the field empties or fills, and the keyboard is raised once the field is ready.
 */
package com.norbedex.cast.utils.remoteutils.sony

import android.app.Activity
import android.app.Dialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import com.connectsdk.TVConnectController
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogPinCodeBinding
import com.norbedex.cast.utils.NumericKeyBoardTransformationMethod
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.tracking.FirebaseTracking

/**
 * Takes an Activity so the toast, string and colour lookups and the tracking call all use it as
 * context.
 */
class PinCodeSonyDialog(private val context: Activity) : Dialog(context, R.style.AnimationDialog) {
    /**
     * Set in onCreate, so every later binding!! access depends on onCreate having run first.
     */
    private var binding: DialogPinCodeBinding? = null
    private var isAllKeyBoard = false
    private var dialogListener: DialogListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,  // Chiều rộng
            FrameLayout.LayoutParams.WRAP_CONTENT // Chiều cao
        )
        // Makes the window transparent so only the inflated layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogAnimation

        binding = DialogPinCodeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Records this screen's creation under the name "PinCodeDialog".
        FirebaseTracking.trackOnCreate(context, "PinCodeDialog", false)

        binding!!.tvPinCodeCancel.onClick {
            dismiss()
        }

        // The device IP is read from TVConnectController only when OK is tapped, so it reflects
        // the device connected at that moment.
        binding!!.tvPinCodeOk.onClick {
            RemoteSonyManager.getInstance().accessControlWithPIN(context,binding!!.edtPinCode.text.toString().trim(),
                RemoteSonyManager.TEST_IP,
                TVConnectController.getInstance().connectableDevice.ipAddress,object :RemoteSonyManager.NetworkListener{
                    // PIN generation results are ignored in this dialog.
                    override fun onDevicePincodeGenerated(success: Boolean) {

                    }

                    // A failed registration leaves the dialog open so the user can enter the PIN
                    // again.
                    override fun onDeviceRegistrationCompleted(success: Boolean) {
                        if (success) dismiss()
                    }

                    // On a connection failure the user sees a short toast, and then the dialog
                    // closes.
                    override fun onFailedToConnect() {
                        Toast.makeText(context,context.getString(R.string.fail_connect_sony),Toast.LENGTH_SHORT).show()
                        dismiss()
                    }

                })
        }

        // Numeric keyboard with masked (password) digits
        binding!!.edtPinCode.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        binding!!.edtPinCode.transformationMethod = NumericKeyBoardTransformationMethod()
        binding!!.edtPinCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's text rather than s, and whitespace counts as empty: "  " turns
                // OK gray, while "1234" turns it the main colour.
                if (binding!!.edtPinCode.text.toString().trim().length == 0) {
                   binding!!.tvPinCodeOk.setTextColor(context.resources.getColor(R.color.color_gray7))
                    return
                }
                binding!!.tvPinCodeOk.setTextColor(context.resources.getColor(R.color.color_main))
            }

            override fun afterTextChanged(s: Editable) {}
        })

        showKeyboard(binding!!.edtPinCode)
    }

    private fun showKeyboard(editText: EditText) {
        // Posting waits until the field is attached, so the focus request and the keyboard request
        // act on a laid-out view.
        editText.post {
            editText.requestFocus()
            val inputMethodManager =
                editText.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setListener(isAllKeyBoard: Boolean, listener: DialogListener) {
        this.isAllKeyBoard = isAllKeyBoard
        this.dialogListener = listener
    }

    interface DialogListener {
        fun onCancel()
        fun onOk(pinCode: String)
    }
}
