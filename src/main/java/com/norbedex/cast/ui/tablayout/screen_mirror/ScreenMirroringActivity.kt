/*
 * Hub screen that sends the user to either direct or smart-TV mirroring and surrounds that choice
 * with ads. On setup it fills the ad container, reads whether it was opened from a launcher
 * shortcut, and preloads the back-press interstitial. Pressing back shows that interstitial and
 * waits for it to close or fail, then finishes. If the screen came from a shortcut, it opens
 * MainActivity before finishing. The shortcut flag is read during setup and later used by back
 * handling, so setup must run first.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityScreenMirroringBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.di.RewardAdQualifier
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.shortcut.ShortcutUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import kotlin.coroutines.resume

@AndroidEntryPoint
class ScreenMirroringActivity : Hilt_ScreenMirroringActivity<ActivityScreenMirroringBinding>() {
    override fun onInflateView(inflater: LayoutInflater): ActivityScreenMirroringBinding {
        return ActivityScreenMirroringBinding.inflate(layoutInflater)
    }

    /**
     * Loaded in initLoadAds and shown in onBackPressed, both under the key
     * "inter_back_screen_mirror".
     */
    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    @Inject
    @RewardAdQualifier
    lateinit var rewardAds: IKRewardAd
    override fun setupData(savedInstanceState: Bundle?) {
        initAds()
        initLoadAds()
        binding.apply {
            actSMImvBack.onClick {
                onBackPressed()
            }
            clDirectMirror.onClick {
                startActivity(Intent(this@ScreenMirroringActivity, DirectMirroringActivity::class.java))
            }
            clSmartTv.onClick {
                startActivity(Intent(this@ScreenMirroringActivity, SmartMirroringActivity::class.java))
            }
        }
    }

    private fun initLoadAds() {
        // A missing extra counts as false, so a normal in-app launch never runs the shortcut
        // branch.
        isFromShortcut = intent.getBooleanExtra(ShortcutUtil.FROM_SHORTCUT, false)
        if (isFromShortcut) {
            FirebaseTracking.trackShortcut(this@ScreenMirroringActivity, "screen_mirror")

            SharedPrefsUtil.getInstance().setShowReward(true)
            // Each shortcut launch adds one to the stored session count, so opening it three times
            // adds 3.
            SharedPrefsUtil.getInstance().setUserSession(SharedPrefsUtil.getInstance().getUserSession() + 1)
        }
        // Preloads the interstitial under the same key that onBackPressed later shows, so it can
        // be ready when back is pressed.
        interAds.loadAd("inter_back_screen_mirror", null)
    }

    private fun initAds() {
        // Paying users get the ad container hidden, and the ad config is never read.
        if (IapUtils.isPayment()) {
            binding.mainAdsNative.gone()
            return
        }
        // Only the value "native" chooses native layouts; "banner", a null value or any other
        // string falls through to the banner.
        when (SharedPrefsUtil.getInstance().getTypeAdsConfig()) {
            "banner" -> {
                showBanner()
            }

            "native" -> {
                initNativeAds()
            }

            else -> {
                showBanner()
            }
        }
    }

    private fun showBanner() {
        binding.mainAdsNative.showNativeAds(
            "screen_mirror_banner",
            true,
            R.layout.layout_custom_native_banner_shimmer,
            R.layout.layout_custom_native_banner_2,
            true
        ) {}
    }

    private fun initNativeAds() {
        binding.mainAdsNative.showNativeAds(
            "screen_mirror_native",
            true,
            R.layout.native_banner120_shimmer,
            R.layout.native_medium_large,
            true
        ) {}
    }

    override fun onBackPressed() {
        // Runs in a coroutine so that navigation waits for the interstitial's outcome rather than
        // finishing at once.
        lifecycleScope.launch {
            showInterWhenClickFunc("inter_back_screen_mirror")
            // When opened from a shortcut there is no main screen underneath, so back starts
            // MainActivity and then finishes, instead of leaving the app.
            if (isFromShortcut) {
                val intent = Intent(this@ScreenMirroringActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }
    }

    // Suspends until the interstitial has been closed or failed to show.
    private suspend fun showInterWhenClickFunc(screen: String) {
        // Either callback can resume the continuation, and the isActive check makes sure it
        // resumes at most once. It also skips resuming if the continuation was already cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            lifecycleScope.launch {
                interAds.showInterAds(
                    this@ScreenMirroringActivity,
                    screen,
                    onNextActionShowFailed = {
                        if (cont.isActive) cont.resume(Unit)
                    }
                ) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }
        }
    }

    /**
     * Set in initLoadAds and read in onBackPressed, so it stays false if back is handled before
     * setup runs.
     */
    private var isFromShortcut = false

}
