/*
 * Full-screen overlay with an ads-loading layout that the user can't dismiss, so only its caller
 * can close it.
 */
package com.norbedex.cast.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.norbedex.cast.databinding.DialogAdsLoadingCustomBinding
import kotlin.LazyThreadSafetyMode

class LoadingAdsDialog(context: Context) : Dialog(context) {

    /**
     * Unsynchronized lazy: it is first read in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE){
        DialogAdsLoadingCustomBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dim of 0.8 darkens most of what lies behind the transparent full-screen window.
        window?.setDimAmount(0.8f)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
    }
}
