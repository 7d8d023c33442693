/*
 * Shows the help screen with a header that only offers a back button, plus a native ad. bindView
 * sets the content through data binding, so mBinding is ready before setUpAds uses its ad view.
 * onResume logs a screen view each time, marking every resume after the first through isResumed.
 */
package com.norbedex.cast.ui.howty

import android.view.View
import androidx.databinding.DataBindingUtil
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityHelpCenterBinding
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.utils.tracking.FirebaseTracking

class HelpCenterActivity : BaseActivity() {
    private lateinit var mBinding : ActivityHelpCenterBinding
    /**
     * This is false only until the first onResume has logged its event.
     */
    private var isResumed = false

    override fun getIdLayout(): Int {
        return R.layout.activity_help_center
    }

    override fun initData() {

    }

    override fun bindView() {
        mBinding = DataBindingUtil.setContentView(this, getIdLayout())
        // The header is a shared include, so the premium and connect icons are hidden here.
        mBinding.include2.imvBack.visibility = View.VISIBLE
        mBinding.include2.imvPremium.visibility = View.GONE
        mBinding.include2.imvConnect.visibility = View.GONE

        mBinding.include2.imvBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
        }

        setUpAds()
    }

    private fun setUpAds(){
        with(UtilApp) { handleNativeAds(mBinding.mainAdsNative, screen = "guide") }
    }

    override fun onResume() {
        super.onResume()
        // The flag is passed before being set, so the first visit reports false and later resumes
        // report true.
        FirebaseTracking.trackOnCreate(this, "help_center_activity", isResumed)
        isResumed = true
    }
}
