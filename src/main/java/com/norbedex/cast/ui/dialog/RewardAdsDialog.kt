/*
 * Offers a choice between watching an ad and going premium, with a title picked from the is_remote
 * argument. isAction records whether a choice button was tapped. The dismiss listener then calls
 * closeDialog only when the dialog closes without a choice, such as from the close text.
 * isCancelable is false, so back presses and outside touches don't close it.
 */
package com.norbedex.cast.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogRewardAdsBinding

class RewardAdsDialog : BaseDialogKt<DialogRewardAdsBinding>() {
    private var mListener: IIClickRewardAds? = null

    private var isRemote: Boolean = false
    private var isAction: Boolean = false

    interface IIClickRewardAds {
        fun openPremium()
        fun openWatch()
        fun closeDialog()
    }

    fun setListener(mListener: IIClickRewardAds?) {
        this.mListener = mListener
    }

    override fun initView() {
        // Missing arguments count as not remote and give the generic title.
        isRemote = arguments?.getBoolean(IS_REMOTE) ?: false
        isCancelable = false
        if (isRemote) {
            mBinding?.tvTitleReward?.text = context?.getString(R.string.watch_ads_to_remote_control)
        } else {
            mBinding?.tvTitleReward?.text = context?.getString(R.string.watch_ads_to_use)
        }
        setOnDialogDismissListener {
            if (!isAction) {
                mListener?.closeDialog()
            }
        }
        mBinding?.llWatchAds?.setOnClickListener {
            mListener?.openWatch()
            // Set before dismissing so the dismiss listener sees it and skips closeDialog. The
            // same order holds for the premium button.
            isAction = true
            dismissAllowingStateLoss()
        }
        mBinding?.btnGotoPremium?.setOnClickListener {
            mListener?.openPremium()
            isAction = true
            dismissAllowingStateLoss()
        }
        // This path leaves isAction false, so dismissing here ends in closeDialog.
        mBinding?.tvCloseDialog?.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun initBinding(): DialogRewardAdsBinding {
        return DialogRewardAdsBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        private const val IS_REMOTE = "is_remote"
        /**
         * isRemote travels in the fragment arguments, where initView reads it back. The listener
         * is not included and must still be set with setListener.
         */
        fun newInstance(isRemote: Boolean = false): RewardAdsDialog {
            val bundle = Bundle()
            bundle.putBoolean(IS_REMOTE, isRemote)
            val disconnectDialog = RewardAdsDialog()
            disconnectDialog.arguments = bundle
            return disconnectDialog
        }
    }
}
