/*
 * A dialog whose only behaviour is logging its creation through FirebaseTracking; its layout comes
 * from DialogAddingChannelBinding and it sets no click listeners.
 */
package com.norbedex.cast.ui.dialog

import android.view.LayoutInflater

import com.norbedex.cast.databinding.DialogAddingChannelBinding
import com.norbedex.cast.utils.tracking.FirebaseTracking

class DialogAddingChannel : BaseDialogKt<DialogAddingChannelBinding>() {
    override fun initView() {
        FirebaseTracking.trackOnCreate(context, "DialogAddingChannel", false)
    }

    override fun initBinding(): DialogAddingChannelBinding {
        return DialogAddingChannelBinding.inflate(LayoutInflater.from(context));
    }

    companion object {
        /**
         * Takes no arguments, so every call returns a fresh dialog with no bundled state.
         */
        fun newInstance(): DialogAddingChannel {
            return DialogAddingChannel()
        }
    }

}
