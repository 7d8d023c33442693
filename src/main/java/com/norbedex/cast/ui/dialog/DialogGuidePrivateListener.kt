/*
 * Shows a guide about the private listener and closes it when its done view is tapped. On creation
 * it logs a tracking event and stores a flag through SharedPrefsUtil marking the guide as shown.
 */
package com.norbedex.cast.ui.dialog

import android.view.LayoutInflater

import com.norbedex.cast.databinding.DialogGuidePrivateListenerBinding
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

class DialogGuidePrivateListener : BaseDialogKt<DialogGuidePrivateListenerBinding>() {
    override fun initView() {
        FirebaseTracking.trackOnCreate(context, "DialogGuidePrivateListener", false)
        // The flag is written as soon as the view is set up, so it is stored even if the user
        // never taps done.
        SharedPrefsUtil.getInstance().setShowGuidePrivateListener(true)
        mBinding?.let {
            it.dlGuideVolumeTvDone?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

    }

    override fun initBinding(): DialogGuidePrivateListenerBinding {
        return DialogGuidePrivateListenerBinding.inflate(LayoutInflater.from(context));
    }

    companion object {
        fun newInstance(): DialogGuidePrivateListener {
            return DialogGuidePrivateListener()
        }
    }

}
