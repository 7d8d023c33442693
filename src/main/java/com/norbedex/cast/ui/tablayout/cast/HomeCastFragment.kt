/*
 * Shows the cast home screen: a grid of tiles that each open a casting activity. Photo, video and
 * audio tiles first check runtime media permissions and ask for them when needed, opening the
 * activity from the permission result. Browser, Vimeo and YouTube tiles on a Roku TV first look
 * for a required channel in the connected TV's channel list, then either open the install screen
 * or send a launch request before opening the browser. Setup also asks for notification permission
 * and shows a banner or native ad unless the user has paid.
 */
package com.norbedex.cast.ui.tablayout.cast

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.jaku.core.JakuRequest
import com.jaku.request.LaunchAppRequest
import com.norbedex.cast.R
import com.norbedex.cast.databinding.FragmentHomeCastBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.audio.AudioActivity
import com.norbedex.cast.ui.channel_roku.InstallChannelRokuActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.photo.PhotoActivity
import com.norbedex.cast.ui.photo.audioPermission
import com.norbedex.cast.ui.photo.imagePermission
import com.norbedex.cast.ui.photo.videoPermission
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import com.norbedex.cast.ui.tablayout.screen_mirror.ScreenMirroringActivity
import com.norbedex.cast.ui.tablayout.webcast.WebCastActivity
import com.norbedex.cast.ui.tablayout.youtube_browser.YoutubeBrowserActivity
import com.norbedex.cast.ui.video.VideoActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.tracking.FirebaseTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment whose base class inflates FragmentHomeCastBinding and calls setupViews
 * and bindViewModel.
 */
@AndroidEntryPoint
class HomeCastFragment :
    Hilt_HomeCastFragment<FragmentHomeCastBinding>(FragmentHomeCastBinding::inflate) {

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    // Launcher để yêu cầu POST_NOTIFICATIONS trên Android 13+
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Ads are set up and the notification prompt is launched before the click handlers are
     * attached, so both happen each time the views are set up, not on a tap.
     */
    override fun setupViews() {
        setUpAds()
        checkShowNotifyPermission()
        with(binding) {
            fmCastLlSM.onClick {
                lifecycleScope.launch {
                    FirebaseTracking.logStartScreenMirror(FirebaseTracking.HOME_CAST)
                    val intent = Intent(context, ScreenMirroringActivity::class.java)
                    startActivity(intent)
                }
            }
            fmCastLlPhoto.onClick {
                lifecycleScope.launch {
                    // Image access passes if any one of the image permissions is granted;
                    // otherwise the tracking event is logged and the system dialog is shown, and
                    // imagePermissionLauncher opens PhotoActivity if the user grants at least one.
                    if (checkImagePermission()) {
                        val intent = Intent(context, PhotoActivity::class.java)
                        startActivity(intent)
                    } else {
                        FirebaseTracking.trackOnCreate(context, "popup_permission", false)
                        imagePermissionLauncher.launch(imagePermission())
                    }
                }
            }
            fmCastLlVideo.onClick {
                lifecycleScope.launch {
                    // Same flow as photos: one granted video permission is enough, otherwise the
                    // request goes through videoPermissionLauncher.
                    if (checkVideoPermission()) {
                        val intent = Intent(context, VideoActivity::class.java)
                        startActivity(intent)
                    } else {
                        FirebaseTracking.trackOnCreate(context, "popup_permission", false)
                        videoPermissionLauncher.launch(videoPermission())
                    }
                }
            }
            fmCastLlAudio.onClick {
                lifecycleScope.launch {
                    // Unlike photos and video, audio needs every permission in audioPermission()
                    // granted before the activity opens directly.
                    if (checkAudioPermission()) {
                        val intent = Intent(context, AudioActivity::class.java).apply {
                        }
                        startActivity(intent)
                    } else {
                        FirebaseTracking.trackOnCreate(context, "popup_permission", false)
                        audioPermissionLauncher.launch(audioPermission())
                    }
                }
            }
            fmCastLlAudioImageOnline.onClick { startActivity(Intent(context, ImageOnlineActivity::class.java)) }
            llIPTV.onClick {
                // This tile opens nothing yet; it only shows a toast.
                Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show()
            }
            fmCastLlBrowser.onClick {
                lifecycleScope.launch {
                    // "START" reaches WebCastActivity as the TYPE_WEB extra; the Vimeo tile passes
                    // "VIMEO" the same way.
                    startWeb("START")
                }
            }
            fmCastLlVimeo.onClick {
                lifecycleScope.launch {
                    startWeb("VIMEO")
                }
            }
            fmCastLlYoutube.onClick {
                lifecycleScope.launch {
                    // Only a Roku TV takes this branch; any other TV type goes straight to
                    // YoutubeBrowserActivity.
                    if (TVType.getTVType() == "Roku") {
                        var checkHasYoutube = false
                        // Scans the whole channel list without stopping early; an empty list
                        // leaves the flag false, so the install screen opens.
                        TVConnectController.getInstance().rokuChanelList.forEach {
                            if (it.id == ChannelRokuID.MY_CHANNEL.id) {
                                checkHasYoutube = true
                            }
                        }
                        if (!checkHasYoutube) {
                            installChannel()
                            // Returning here means YoutubeBrowserActivity is not opened while the
                            // channel is missing.
                            return@launch
                        } else {
                            // The launch request is sent and the browser activity opens right
                            // after, without waiting for the TV's reply.
                            performLaunch(ChannelRokuID.MY_CHANNEL.id)
                        }
                    }
                    val intent = Intent(context, YoutubeBrowserActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Same Roku channel check as the YouTube tile: a missing channel opens
     * InstallChannelRokuActivity and stops; otherwise the channel is launched and WebCastActivity
     * opens with browserName as TYPE_WEB.
     */
    private fun startWeb(browserName: String) {
        var checkHasBrowser = false
        if (TVType.getTVType() == "Roku") {
            TVConnectController.getInstance().rokuChanelList.forEach {
                if (it.id == ChannelRokuID.MY_CHANNEL.id) {
                    checkHasBrowser = true
                }
            }
            if (!checkHasBrowser) {
                installChannel()
                return
            } else {
                performLaunch(ChannelRokuID.MY_CHANNEL.id)
            }
        }
        val intent = Intent(context, WebCastActivity::class.java)
        intent.putExtra("TYPE_WEB", browserName)
        startActivity(intent)
    }

    /**
     * Builds a launch request for appId against the URL returned by CommandHelper.getDeviceURL and
     * runs it as a RequestTask of type launch. Both callbacks are empty, so a failed launch
     * changes nothing on this screen.
     */
    private fun performLaunch(appId: String) {
        val deviceUrl: String = CommandHelper.getDeviceURL(activity)

        val request = JakuRequest(LaunchAppRequest(deviceUrl, appId), null)

        RequestTask(request, object : RequestCallback() {
            override fun onErrorResponse(result: RequestTask.Result) {

            }

            override fun requestResult(
                rokuRequestType: RokuRequestTypes,
                result: RequestTask.Result
            ) {

            }
        }).execute(RokuRequestTypes.launch)
    }

    /**
     * Opens the screen for installing the Roku channel; callers return after this so no cast
     * screen opens too.
     */
    private fun installChannel() {
        val intent = Intent(context, InstallChannelRokuActivity::class.java)
        startActivity(intent)
    }

    /**
     * Runs only on Android 13 (API 33) and above, and only while notifications are off for the
     * app; the launcher's result is not acted on.
     */
    private fun checkShowNotifyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }


    /**
     * These launchers are property initializers, so they are registered while the fragment is
     * constructed, as registerForActivityResult requires.
     */
    private val videoPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.stream().anyMatch { result -> result }) {
            val intent = Intent(context, VideoActivity::class.java).apply {
            }
            startActivity(intent)
        } else {
            Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    private val imagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.stream().anyMatch { result -> result }) {
            val intent = Intent(context, PhotoActivity::class.java).apply {
            }
            startActivity(intent)
        } else {
            Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.stream().anyMatch { result -> result }) {
            val intent = Intent(context, AudioActivity::class.java).apply {
            }
            startActivity(intent)
        } else {
            Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Maps each permission from audioPermission() to its granted state and requires every one, so
     * a list of two with one granted gives false.
     */
    private fun checkAudioPermission(): Boolean {
        val listPermission = audioPermission()
        val result: List<Boolean> = listPermission.map {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        return if (result.isEmpty()) {
            // If the list is empty, treat it as if all permissions are granted
            true
        } else {
            // Return true if all permissions in the list are granted
            result.all { it }
        }
    }


    /**
     * Returns true if any image permission is granted; an empty list gives false, so the request
     * dialog is launched.
     */
    private fun checkImagePermission(): Boolean {
        val listPermission = imagePermission()
        val result: List<Boolean> = listPermission.map {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        return result.any { it }
    }

    /**
     * Same any-granted rule as images, over videoPermission().
     */
    private fun checkVideoPermission(): Boolean {
        val listPermission = videoPermission()
        val result: List<Boolean> = listPermission.map {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        return result.any { it }
    }

    /**
     * Nothing is observed; all behaviour is set up in setupViews.
     */
    override fun bindViewModel() {

    }

    /**
     * A paid user gets the ad container hidden and no ad request. Otherwise only the config value
     * "native" selects the native ad, and any other value, including an unknown one, shows the
     * banner.
     */
    private fun setUpAds() {
        if (IapUtils.isPayment()) {
            binding.mainAdsNative.gone()
            return
        }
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

    /**
     * Loads the "home_cast" placement into the ad container, showing the banner shimmer layout
     * while it loads and then the banner layout.
     */
    private fun showBanner() {
        binding.mainAdsNative.showNativeAds(
            "home_cast",
            loadIcon = true,
            R.layout.layout_custom_native_banner_shimmer,
            R.layout.layout_custom_native_banner,
            loadFailedFirst = true,
            showAdsLoadFailed = {},
        )
    }

    /**
     * Sets the container's margins from the 13sdp dimension, passing the same value three times,
     * then loads the "home_cast_native" placement with the medium native layout.
     */
    private fun initNativeAds() {
        val margin13 = resources.getDimension(R.dimen._13sdp).toInt()
        binding.mainAdsNative.setMargin(margin13, margin13, margin13)
        binding.mainAdsNative.showNativeAds(
            "home_cast_native",
            loadIcon = true,
            R.layout.native_banner120_shimmer,
            R.layout.native_medium_large,
            loadFailedFirst = true,
            showAdsLoadFailed = {},
        )
    }
}
