/*
 * Shows a full-width exit confirmation with a native ad slot and passes the exit choice to a
 * listener set through setListener. onCreate builds the view, logs the screen, sizes the
 * transparent window and wires two buttons. The exit button dismisses and then calls exitApp. The
 * close icon only dismisses. The ad slot is shown or hidden by payment state before the ad load is
 * requested.
 */
package com.norbedex.cast.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogExitAppBinding
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.visible

class ExitAppDialog(context: Context) : Dialog(context, R.style.DialogAnimation) {

    private lateinit var binding: DialogExitAppBinding
    private var disconnectDialogListener: ExitAppDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogExitAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseTracking.trackOnCreate(context, "ExitAppDialog", false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width fills the screen and height follows the content. The transparent background set
        // above lets the layout's own background show instead of the default dialog frame.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        initNativeAds()

        binding.btnExit.onClick {
            // With no listener set, the exit button does nothing, not even dismiss. Dismiss runs
            // first so the dialog is already gone when exitApp runs.
            if (disconnectDialogListener != null) {
                dismiss()
                disconnectDialogListener?.exitApp()
            }
        }
        binding.imvClose.onClick {
            dismiss()
        }
    }

    interface ExitAppDialogListener {
        fun exitApp()
        fun cancel()
    }

    fun setListener(listener: ExitAppDialogListener) {
        disconnectDialogListener = listener
    }

    private fun initNativeAds() {
        // Paying users get the ad container hidden. showNativeAds is still called below in both
        // cases with the "exit_app" key.
        binding.mainAdsNative.apply {
            if (!IapUtils.isPayment()) {
                visible()
            } else {
                gone()
            }
        }
        binding.mainAdsNative.showNativeAds(
            "exit_app", true,
            R.layout.layout_custom_native_banner_2_shimmer, R.layout.layout_custom_native_banner_2, true
        ) { }
    }
}
