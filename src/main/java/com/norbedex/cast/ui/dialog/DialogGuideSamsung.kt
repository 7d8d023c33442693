/*
 * Shows the guide laid out by DialogGuideSmSsBinding and closes it when its done view is tapped;
 * on creation it logs a tracking event and sets the showGuideVolume flag.
 */
package com.norbedex.cast.ui.dialog

import android.view.LayoutInflater

import com.norbedex.cast.databinding.DialogGuideSmSsBinding
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

class DialogGuideSamsung : BaseDialogKt<DialogGuideSmSsBinding>() {
    override fun initView() {
        FirebaseTracking.trackOnCreate(context, "DialogGuideSamsung", false)
        // This is the same flag DialogGuideVolume sets, so showing either dialog leaves it true.
        SharedPrefsUtil.getInstance().showGuideVolume = true
        mBinding?.let {
            it.dlGuideVolumeTvDone?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

    }

    override fun initBinding(): DialogGuideSmSsBinding {
        return DialogGuideSmSsBinding.inflate(LayoutInflater.from(context));
    }

    companion object {
        fun newInstance(): DialogGuideSamsung {
            return DialogGuideSamsung()
        }
    }

}
