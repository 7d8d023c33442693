/*
 * Full-width, title-less prompt with a single update button that dismisses and then calls the
 * listener's updateApp. onCreate sets the window feature, size and background before inflating the
 * layout, and logs the screen. The listener is read only on click, so setListener can run before
 * or after show.
 */
package com.norbedex.cast.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogUpdateAppBinding
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.tracking.FirebaseTracking

class UpdateAppDialog(context: Context) : Dialog(context, R.style.AnimationDialog) {

    private lateinit var binding: DialogUpdateAppBinding
    private var disconnectDialogListener: UpdateAppDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested ahead of setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.windowAnimations = R.style.DialogAnimation

        binding = DialogUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseTracking.trackOnCreate(context, "UpdateAppDialog", false)

        binding.btnUpdate.onClick {
            // Without a listener the button neither dismisses nor acts. No other button is wired,
            // and cancelability is left at the Dialog default, so back still closes it.
            if (disconnectDialogListener != null) {
                dismiss()
                disconnectDialogListener?.updateApp()
            }
        }
    }

    interface UpdateAppDialogListener {
        fun updateApp()
    }

    fun setListener(listener: UpdateAppDialogListener) {
        disconnectDialogListener = listener
    }
}
