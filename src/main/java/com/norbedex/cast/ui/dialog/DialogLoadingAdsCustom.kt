/*
 * A binding-based overlay with no content logic: the user cannot cancel it, and it is closed only
 * through closeDialog.
 */
package com.norbedex.cast.ui.dialog

import android.view.LayoutInflater
import com.norbedex.cast.databinding.DialogAdsLoadingCustomBinding

/**
 * The "loading ad" overlay the bases show while an interstitial or rewarded ad loads.
 */
class DialogLoadingAdsCustom : BaseDialogKt<DialogAdsLoadingCustomBinding>() {

    override fun initBinding(): DialogAdsLoadingCustomBinding {
        return DialogAdsLoadingCustomBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Back and outside taps are ignored.
        isCancelable = false
    }

    fun closeDialog() {
        // A dialog that is not added, either not yet shown or already removed, is left alone.
        // Allowing state loss lets it close even after the host has saved its state.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): DialogLoadingAdsCustom = DialogLoadingAdsCustom()
    }
}
