/*
 * Shows the first onboarding screen and hands off when the user presses Next or Back. Both paths
 * send Unit on a shared channel instead of starting the next screen directly.
 */
package com.norbedex.cast.ui.new_intro2

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityWelcomeBinding
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.utils.setOnSingleAnimClick
import com.norbedex.cast.utils.tracking.FirebaseTracking
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivity() {
    private lateinit var binding: ActivityWelcomeBinding

    override fun getIdLayout(): Int = R.layout.activity_welcome

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        binding.apply {
            btnNext.setOnSingleAnimClick {
                gotoOnboardSelectDevice()
            }
        }
        FirebaseTracking.trackOnCreate(this, "welcome_new", false)

        setContentView(binding.root)

        // Back is overridden to advance like Next, so it never leaves the onboarding flow.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                gotoOnboardSelectDevice()
            }
        })
    }

    override fun initData() {
    }

    override fun bindView() {
    }

    private fun gotoOnboardSelectDevice() {
        // The suspend send needs a coroutine; lifecycleScope ties it to this activity's lifetime.
        lifecycleScope.launch {
            ChannelGlobal.welcomeChannel.send(Unit)
        }
    }
}
