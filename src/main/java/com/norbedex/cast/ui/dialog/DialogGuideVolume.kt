/*
 * Shows the volume guide and closes it when its done view is tapped; on creation it logs a
 * tracking event and sets the showGuideVolume flag.
 */
package com.norbedex.cast.ui.dialog

import android.view.LayoutInflater

import com.norbedex.cast.databinding.DialogGuideVolumeBinding
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

class DialogGuideVolume : BaseDialogKt<DialogGuideVolumeBinding>() {
    override fun initView() {
        FirebaseTracking.trackOnCreate(context, "DialogGuideVolume", false)
        SharedPrefsUtil.getInstance().showGuideVolume = true
        mBinding?.let {
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where plain dismiss would throw.
            it.dlGuideVolumeTvDone?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

    }

    override fun initBinding(): DialogGuideVolumeBinding {
        return DialogGuideVolumeBinding.inflate(LayoutInflater.from(context));
    }

    companion object {
        fun newInstance(): DialogGuideVolume {
            return DialogGuideVolume()
        }
    }

}
