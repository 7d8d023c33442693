/*
 * Shows a guide screen that the Next button closes. During setup it offers DialogAllowDebug unless
 * the KEY_SHOW_DIALOG flag is true.
 */
package com.norbedex.cast.ui.tablayout.remote.remotefiretv

import android.os.Bundle
import android.view.LayoutInflater

import com.norbedex.cast.databinding.ActivityGuideFireTvBinding
import com.norbedex.cast.helper.base.BaseActivityNew
import com.norbedex.cast.ui.dialog.DialogAllowDebug
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.onClick

class GuideFireTVActivity : BaseActivityNew<ActivityGuideFireTvBinding>() {
    override fun onInflateView(inflater: LayoutInflater): ActivityGuideFireTvBinding {
        return ActivityGuideFireTvBinding.inflate(layoutInflater)
    }

    override fun setupData(savedInstanceState: Bundle?) {
        binding.btnNext.onClick {
            finish()
        }

        // Nothing here sets the flag, so the dialog reappears at each setup until other code sets
        // it.
        if (!SharedPrefsUtil.getInstance().getDataBoolean("KEY_SHOW_DIALOG")) {
            val dialog = DialogAllowDebug(this@GuideFireTVActivity)
            // Skips showing on a finishing activity, whose window can no longer host a dialog.
            if (!isFinishing) {
                dialog.show()
            }
        }
    }
}
