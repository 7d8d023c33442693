/*
 * Shows a looping demo video, an ad slot and a button that opens the system wireless display or
 * cast settings. Paying users go straight to those settings. Users flagged by getCheckTier3 or
 * isUserNoPay must first pass showRewardAds, and everyone else is sent to the premium screen.
 * initData loads ads, bindView creates the binding, and each onResume restarts the video and
 * re-reads IapUtils.isPayment to refresh ad and premium visibility. Going back waits for an
 * interstitial to close or fail before finishing.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.ActionListener
import com.norbedex.cast.databinding.ActivityScreenMirrorTvBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.dialog.DialogGuideSamsung
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.user_type.UserLifeCycle
import com.norbedex.cast.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@AndroidEntryPoint
class SmartMirroringActivity : Hilt_SmartMirroringActivity() {
    /**
     * Stays null until bindView runs, and every access uses safe calls, so anything touched before
     * then is simply skipped.
     */
    private var binding: ActivityScreenMirrorTvBinding? = null

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd
    /**
     * False on the first onResume when passed to trackOnCreate, then true for every later resume
     * of this instance.
     */
    private var isResumed = false

    override fun initData() {
        // Preloads the interstitial under the same key that onBackPressed later shows, so it may
        // be ready by the time the user leaves.
        interAds.loadAd("inter_back_smart_mirror", null)
        initAds()
    }

    override fun getIdLayout(): Int = R.layout.activity_screen_mirror_tv

    override fun bindView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screen_mirror_tv)
        binding?.header?.imvBack?.setOnClickListener {
            onBackPressed()
        }
        binding?.header?.imvBack?.visible()
        binding?.header?.imvConnect?.gone()

        binding?.header?.imvPremium?.setOnClickListener {
            gotoPremium("screen_mirroring")
        }
        // The premium icon is shown only to non-paying users; onResume repeats this check so a
        // purchase made on another screen takes effect on return.
        if (!IapUtils.isPayment()) binding?.header?.imvPremium?.visible() else binding?.header?.imvPremium?.gone()
        binding?.header?.tvTitle?.text = getString(R.string.smart_tv)

        // Checks run in a fixed order: payment, then the tier-3 flag, then the no-pay user type,
        // and both middle branches take the same reward path. For example, an unpaid user with
        // tier3 false and isUserNoPay false falls through to gotoPremium.
        binding?.btnAction?.setOnClickListener {
            if (IapUtils.isPayment()) {
                openScreenMirroring()
                return@setOnClickListener
            }

            if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                showRewardAds("screen_mirroring", object : ActionListener {
                    override fun onAction() {
                        openScreenMirroring()
                    }
                })
                return@setOnClickListener
            }

            if (UserLifeCycle.isUserNoPay()) {
                showRewardAds("screen_mirroring", object : ActionListener {
                    override fun onAction() {
                        openScreenMirroring()
                    }
                })
                return@setOnClickListener
            }

            gotoPremium("screen_mirroring")
        }

        // The manufacturer match ignores case, so "Samsung" also shows the guide; any Throwable
        // from showing the dialog is swallowed so bindView still completes.
        try {
            if (Build.MANUFACTURER.equals("samsung", true)) {
                val guideSamsung = DialogGuideSamsung.newInstance()
                guideSamsung.show(supportFragmentManager)
            }
        } catch (ignore: Throwable) {}
    }

    private fun playVideo() {
        try {
            binding?.videoView?.setVideoPath("https://videos.example/samples/screen_mirror_3mb.mp4")
            // The progress bar stays visible until the first video frame renders; the info
            // listener reports the event as handled only for that code.
            binding?.videoView?.setOnPreparedListener { mp ->
                mp.setOnInfoListener { _, what, _ ->
                    // When the video is ready, hide the progress bar
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        binding?.progress?.visibility = View.GONE
                        true
                    } else {
                        false
                    }
                }
            }
            // Restarting on completion loops the demo; because onResume calls playVideo every
            // time, the path and listeners are set again on each resume.
            binding?.videoView?.setOnCompletionListener {
                binding?.videoView?.start()
            }
            binding?.videoView?.start()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun openScreenMirroring() {
        try {
            // The Wi-Fi display settings action is tried first; only an ActivityNotFoundException
            // leads to the cast settings fallback, and if that also throws, a toast is shown
            // instead.
            startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (ex: Exception) {
                Toast.makeText(applicationContext, "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseTracking.trackOnCreate(this, "screen_mirror_tv", isResumed)
        isResumed = true
        playVideo()
        if (!IapUtils.isPayment()) binding?.header?.imvPremium?.visible() else binding?.header?.imvPremium?.gone()
        if (!IapUtils.isPayment()) binding?.mainAdsNative?.visible() else binding?.mainAdsNative?.gone()
    }

    private fun initAds(){
        if (IapUtils.isPayment()) return
        // Any value other than "native", including a missing one, selects the banner layout.
        when (SharedPrefsUtil.getInstance().getTypeAdsConfig()) {
            "banner" -> {
                initBannerAds()
            }

            "native" -> {
                initNativeAds()
            }

            else -> {
                initBannerAds()
            }
        }
    }

    private fun initNativeAds() {
        if (!IapUtils.isPayment()) binding?.mainAdsNative?.visible() else binding?.mainAdsNative?.gone()
        binding?.mainAdsNative?.showNativeAds(
            "smart_mirror_native",
            true,
            R.layout.native_banner80_shimmer,
            R.layout.native_banner, true,
        ) {}
    }

    private fun initBannerAds() {
        // The banner variant fills the same native container through showNativeAds, only with the
        // custom banner layouts and a different placement key.
        binding?.mainAdsNative?.showNativeAds(
            "smart_mirror",
            true,
            R.layout.layout_custom_native_banner_shimmer,
            R.layout.layout_custom_native_banner,
            true,
        ) {}
    }

    override fun onBackPressed() {
        // finish runs only after the suspend call resumes, that is, after the interstitial has
        // closed or failed to show.
        lifecycleScope.launch {
            showInterWhenClickFunc("inter_back_smart_mirror")
            finish()
        }
    }
    /**
     * Both the failure and the close callbacks resume with Unit; the isActive check stops a second
     * resume or a resume after cancellation.
     */
    private suspend fun showInterWhenClickFunc(screen: String) = suspendCancellableCoroutine { cont ->
        lifecycleScope.launch {
            interAds.showInterAds(this@SmartMirroringActivity, screen, onNextActionShowFailed = {
                if(cont.isActive){
                    cont.resume(Unit)
                }
            }) { // onClosed
                if(cont.isActive){
                    cont.resume(Unit)
                }
            }
        }
    }
}
