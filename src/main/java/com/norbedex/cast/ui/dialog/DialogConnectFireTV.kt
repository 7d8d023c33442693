/*
 * A title-less wait dialog that shows the target address. Its binding is inflated lazily on first
 * use in onCreate, and its only control is cancel.
 */
package com.norbedex.cast.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.norbedex.cast.databinding.DialogConnectFireTvBinding

/**
 * Shown while the phone waits for the Fire TV at [ipAddress] to allow its ADB connection; the
 * connection closes it, cancel closes it earlier.
 */
class DialogConnectFireTV(activity: Activity, private val ipAddress: String?) : AppCompatDialog(activity) {
    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is first touched in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogConnectFireTvBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null address shows as empty text.
        binding.tvConnectFireTV.text = ipAddress ?: ""
        // Cancel only dismisses; nothing here stops a connection attempt.
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
