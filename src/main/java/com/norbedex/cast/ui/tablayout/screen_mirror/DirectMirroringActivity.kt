/*
 * Starts mirroring the screen as an MJPEG stream and points the connected TV at that stream's
 * address. Koin-provided streaming objects feed flows that are collected under the lifecycle. The
 * MJPEG state opens the screen-capture prompt and fills addressPorts and fullAddress. Once capture
 * is granted, startStreamingWithUrl hands the address to the TV by the route that matches its
 * type. The action button's label and handler follow the app's streaming state, and starting is
 * gated on notifications, payment and a TV connection. Leaving shows an interstitial before the
 * activity finishes.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.base.common.AppEvent
import com.base.common.AppStateFlowProvider
import com.base.common.getLog
import com.base.common.module.StreamingModulesManager
import com.base.mjpeg.MjpegStreamingModule
import com.base.mjpeg.internal.MjpegEvent
import com.base.mjpeg.internal.MjpegState
import com.connectsdk.TVConnectController
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityDirectMirroringBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.channel_roku.InstallChannelRokuActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.DisconnectDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager
import com.norbedex.cast.utils.remoteutils.sony.SimpleNetworkListener
import com.norbedex.cast.utils.sdk_tv.rokutv.CallApiRoku
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.setOnSingleAnimClick
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.text.Charsets
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Hilt supplies the interstitial field, while the streaming objects come from Koin's lazy inject
 * delegates, so both containers must provide their types before these members are first touched.
 */
@AndroidEntryPoint
class DirectMirroringActivity :
    Hilt_DirectMirroringActivity<ActivityDirectMirroringBinding>() {

    /**
     * Preloaded in setupData under the same placement key that onBackPressed later passes to
     * showInterWhenClickFunc.
     */
    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
         * activity.
         */
        fun getStartIntent(context: Context) = Intent(context, DirectMirroringActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        /**
         * Bundle key under which onSaveInstanceState stores castPermissionsPending.
         */
        private const val KEY_CAST_PERMISSION_PENDING = "KEY_CAST_PERMISSION_PENDING"
    }

    /**
     * Receives every selected module id to start, plus the StartStream and StopStream events sent
     * from the action button.
     */
    private val streamingModulesManager: StreamingModulesManager by inject()

    /**
     * Mjpeg module để chụp chuỗi bitmap ảnh và đẩy lên client web
     */
    private val mjpegStreamingModule: MjpegStreamingModule by inject(named("MjpegStreamingModule"))


    /**
     * Its appStateFlow drives the action button between its start and stop modes in initView.
     */
    private val appStateFlowProvider: AppStateFlowProvider by inject()

    /**
     * Set before the capture prompt is launched and cleared when a state arrives that is no longer
     * waiting, so repeated waiting states open the prompt only once.
     */
    private var castPermissionsPending = false

    /**
     * False only for the first onResume, which lets trackOnCreate tell the first display from
     * later returns.
     */
    private var isResumed = false

    override fun onInflateView(inflater: LayoutInflater): ActivityDirectMirroringBinding {
        return ActivityDirectMirroringBinding.inflate(layoutInflater)
    }

    /**
     * The flows are bound before the views and actions are set up. The back-press interstitial is
     * loaded here so it is ready when showInterWhenClickFunc asks for it.
     */
    override fun setupData(savedInstanceState: Bundle?) {
        bindData()
        initView()

        initAction()
        initAds()

        interAds.loadAd("inter_back_direct_mirror", null)
    }

    /**
     * State trong MjpegStreamingModule
     */
    private suspend fun onMjpegState(state: MjpegState) {
        // Only the server port is read from these settings, to build the stream URLs below.
        val settings = mjpegStreamingModule.mjpegSettings

        // Khi PERMISSION_PENDING mở popup xin quyền
        if (state.waitingCastPermission) {
            requestCastPermission()
        } else castPermissionsPending = false

        // Lấy địa chỉ stream theo từng interface mạng, interface cuối được giữ lại
        state.netInterfaces
            .sortedWith { a, b -> compareValues(a.address.asString(), b.address.asString()) }
            .forEach {
                val port = settings.serverPortFlow.first()
                addressPorts = "http://${it.address.asString()}:$port"
                fullAddress = "$addressPorts/stream.mjpeg"
            }
    }

    /**
     * IPv6 addresses are bracketed so a port can follow them in a URL, as in "[fe80::1]:8080". A
     * null hostAddress yields an empty string.
     */
    private fun InetAddress.asString(): String {
        return if (this is Inet6Address) {
            "[${hostAddress}]"
        } else {
            hostAddress ?: ""
        }
    }

    /**
     * Hiển thị popup xin quyền capture
     */

    private val startMediaProjection = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // If the result carries no data, nothing is sent. Otherwise the projection intent goes
            // to the module, and the TV is pointed at whatever address the latest onMjpegState
            // stored.
            result.data?.let {
                mjpegStreamingModule.sendEvent(MjpegEvent.StartProjection(it))
                startStreamingWithUrl()
            }
        } else {
            // Any result other than RESULT_OK, including the user backing out of the prompt, is
            // reported as a denial.
            mjpegStreamingModule.sendEvent(MjpegEvent.CastPermissionsDenied)
        }
    }

    private fun requestCastPermission() {
        if (castPermissionsPending) return
        castPermissionsPending = true

        // A missing MediaProjectionManager and an exception while creating or launching the intent
        // both end in the same toast. castPermissionsPending stays true until a non-waiting state
        // clears it.
        runCatching {
            val intent = ContextCompat.getSystemService(this, MediaProjectionManager::class.java)
                ?.createScreenCaptureIntent()
            if (intent != null) {
                startMediaProjection.launch(intent)
            } else {
                Toast.makeText(this@DirectMirroringActivity, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
            }
        }.onFailure {
            Toast.makeText(this@DirectMirroringActivity, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bind data
     */
    private fun bindData() {
        // Each emitted module id starts that module with this activity. catch logs the error and
        // ends the flow. onCompletion logs the message only for non-cancellation errors.
        // flowWithLifecycle collects only while the activity is at least STARTED and collects the
        // upstream anew each time it returns there.
        streamingModulesManager.selectedModuleIdFlow
            .onEach { streamingModulesManager.startModule(it, this) }
            .catch { cause -> this.getLog("streamingModuleFlow.catch: " + cause.message) }
            .onCompletion { cause: Throwable? ->
                if(cause != null && cause !is CancellationException) {
                    this.getLog("streamingModuleFlow.onCompletion: " + cause.message) }
                else this.getLog("streamingModuleFlow.onCompletion")
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)


            // Either input changing re-runs the block. A state passes only while the module is
            // running and the state is non-null, so the current state is handled again when
            // isRunning turns true.
            combineTransform(mjpegStreamingModule.mjpegStateFlow, mjpegStreamingModule.isRunning) { state, isRunning ->
                if (isRunning && state != null) { emit(state) }
            }
                .onEach { onMjpegState(it) }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)
    }

    private fun initView() {
        binding.header.tvTitle.text =getString(R.string.direct_mirror)
        // Các state của app: isStreaming,...
        appStateFlowProvider.appStateFlow
            .onEach {
                // Both the label and the click listener are replaced on every app state, so the
                // button always acts on the latest state.
                if (it.isStreaming()) {
                    binding.btnAction.text = binding.btnAction.resources.getString(R.string.stop_mirroring)
                    binding.btnAction.setOnClickListener {
                        streamingModulesManager.sendEvent(AppEvent.StopStream)
                    }
                } else {
                    binding.btnAction.text = binding.btnAction.resources.getString(R.string.start_mirroring)
                    binding.btnAction.setOnClickListener {
                        // The checks run in order: notifications, then payment, then TV
                        // connection. The first one that fails ends the click without mirroring.
                        if (!checkNotificationEnabled()) return@setOnClickListener
                        // Unpaid users are sent to one of two premium screens, chosen by
                        // enableIapBlackFriday.
                        if (!IapUtils.isPayment()) {
                            if (SharedPrefsUtil.getInstance().enableIapBlackFriday) {
                                startActivity(Intent(this, PremiumBFDefaultActivity::class.java))
                                return@setOnClickListener
                            } else {
                                startActivity(Intent(this, PremiumActivity::class.java))
                                return@setOnClickListener
                            }
                        }

                        // With no TV connected, the connect screen opens and the source is tagged
                        // "sm_direct" for tracking.
                        if (!TVConnectController.getInstance().isConnected) {
                            FirebaseTracking.connectFrom(this@DirectMirroringActivity, "sm_direct")
                            startActivity(Intent(this@DirectMirroringActivity, ConnectActivity::class.java))
                        } else {
                            startMirror()
                        }
                    }
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Streaming runs with a notification on Android 13+, so notifications must be allowed; when
     * they are not on Android 13+, they are asked for and false is returned.
     */
    private fun checkNotificationEnabled(): Boolean {
        // Below Android 13 there is no runtime notification permission to request, so this returns
        // true even when notifications are off.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) return true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            return false
        }
        return true
    }

    /**
     * Runs on every onResume. The progress bar is hidden only when the first frame renders, and
     * any exception from setup is printed rather than thrown.
     */
    private fun playVideo() {
        val videoUrl =   "https://cdn.example/videos/screen_mirror_3mb.mp4"

        try {
            binding.videoView.setVideoPath(videoUrl)
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                mediaPlayer.setOnInfoListener { _: MediaPlayer?, what: Int, _: Int ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // Video bắt đầu phát → ẩn ProgressBar
                        binding.progress.gone() // Hide ProgressBar
                        // Returning true marks this info event as handled; every other event
                        // returns false.
                        return@setOnInfoListener true
                    }
                    false
                }
            }
            // Restarting on completion makes the preview loop.
            binding.videoView.setOnCompletionListener {
                binding.videoView.start()
            }
            binding.videoView.start() // Start playback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns without sending StartStream when installChannelRoku opened the install screen.
     * Otherwise the isRoku flag is taken from the connected device.
     */
    private fun startMirror() {
        if (!installChannelRoku()) {
            val isRoku = TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)
            streamingModulesManager.sendEvent(AppEvent.StartStream(isRoku = isRoku))
        }
    }

    /**
     * Returns true only when the TV type check passes and no channel in rokuChanelList has
     * MY_CHANNEL's id. When the channel is present, it is opened and false is returned, so
     * startMirror still sends the stream event.
     */
    private fun installChannelRoku(): Boolean {
        if (TVType.getTVType() == "Roku") {
            val listChanel = TVConnectController.getInstance().rokuChanelList

            var contain = false
            // The whole list is scanned, and a matching id anywhere sets contain.
            for (channel in listChanel) {
                if (channel.id == ChannelRokuID.MY_CHANNEL.id) {
                    contain = true
                }
            }
            if (!contain) {
                startActivity(Intent(this, InstallChannelRokuActivity::class.java))
                return true
            } else {
                CallApiRoku.openChannel(ChannelRokuID.MY_CHANNEL.id, this)
                val timeout: Long = 500
                Handler(Looper.getMainLooper()).postDelayed({ }, timeout)
            }
        }
        return  false
    }

    private fun initAction() {
        // The header's back arrow routes through onBackPressed, so it also waits for the
        // interstitial.
        binding.header.imvBack.visible()
        binding.header.imvBack.setOnClickListener {
            onBackPressed()
        }

        binding.header.imvPremium.gone()

        // While connected, the icon offers a DisconnectDialog with the device name. Otherwise it
        // opens the connect screen, tagged "icon_direct_mirror".
        binding.header.imvConnect.setOnSingleAnimClick {
            if (TVConnectController.getInstance().isConnected) {
                val disconnectDialog = DisconnectDialog(this, TVConnectController.getInstance().deviveName)
                if (!disconnectDialog.isShowing) {
                    disconnectDialog.show()
                }
            } else {
                FirebaseTracking.connectFrom(this, "icon_direct_mirror")
                startActivity(Intent(this, ConnectActivity::class.java))
            }
        }
    }

    /**
     * The fallback route for TVs that match none of the type checks. It needs both a device and
     * its MediaPlayer capability; if either is null, nothing happens. The stream URL is sent as an
     * image with type "image/jpeg", and the outcome is only logged through FirebaseTracking.
     */
    private fun startStreaming(url: String) {

        val connectableDevice = TVConnectController.getInstance().connectableDevice
        if (connectableDevice != null) {
            val mediaPlayer = connectableDevice.getCapability(
                com.connectsdk.service.capability.MediaPlayer::class.java
            )

            if (mediaPlayer != null) {
                val mediaInfo =
                    MediaInfo.Builder(url, "image/jpeg")
                        .setTitle("Screen Mirroring")
                        .build()

                mediaPlayer.displayImage(mediaInfo, object : com.connectsdk.service.capability.MediaPlayer.LaunchListener {
                    override fun onSuccess(mediaLaunchObject: com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject) {
                        FirebaseTracking.logScreenMirrorResponse(FirebaseTracking.SUCCESS, "direct")
                    }

                    override fun onError(error: ServiceCommandError) {
                        FirebaseTracking.logScreenMirrorResponse(FirebaseTracking.FAIL, "direct")
                    }
                })
            }
        }

    }

    private fun startStreamingWithUrl() {
        if (TVType.isSamsungTV(TVConnectController.getInstance().connectableDevice)) {
            // If no remote manager exists, this route sends nothing.
            if (SamSungRemoteController.getInstance(this).samsungRemoteManeger != null) {
                SamSungRemoteController.getInstance(this).samsungRemoteManeger
                    .sendUrlBrowser(addressPorts)
            }
        } else if (TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)) {
            castImageOnlineRoku(addressPorts, "Screen Mirroring")
        } else if (TVType.isSonyTV(TVConnectController.getInstance().connectableDevice)) {
            val url = "localapp://webappruntime?url=" + encodeParameter(fullAddress)
            RemoteSonyManager.getInstance().openTVApp(
                TVConnectController.getInstance().connectableDevice.ipAddress,
                url, object : SimpleNetworkListener {
                    // Both callbacks are empty, so this route ignores the outcome.
                    override fun onFinish(isSuccess: Boolean) {
                    }

                    override fun onError() {
                    }
                })
        } else {
            startStreaming(fullAddress)
        }
    }

    /**
     * Suspends until the ad reports either its next-action callback or its show-failed callback.
     * The isActive checks stop a second callback, or one arriving after cancellation, from
     * resuming the continuation again.
     */
    private suspend fun showInterWhenClickFunc(screen: String) = suspendCancellableCoroutine<Unit> { cont ->
        lifecycleScope.launch {
            interAds.showInterAds(
                this@DirectMirroringActivity, screen,
                onNextAction = { if (cont.isActive) cont.resume(Unit) },
                onNextActionShowFailed = { if (cont.isActive) cont.resume(Unit) }
            )
        }
    }

    /**
     * Written by onMjpegState and read by startStreamingWithUrl. Both stay empty until the first
     * running state arrives.
     */
    private var addressPorts = ""
    private var fullAddress = ""
    /**
     * Runs on its own thread because OkHttp's execute blocks, and Android forbids network calls on
     * the main thread. The request is a POST with an empty body, and the response is ignored.
     */
    private fun castImageOnlineRoku(address: String, fileName: String) {
        Thread {
            try {
                val dataSend = "http://" + TVConnectController.getInstance().connectableDevice
                    .ipAddress + ":8060/input/" +  ChannelRokuID.MY_CHANNEL.id + "?uri=" + encodeParameter(
                    address
                ) + "&typeapi=start&title=" + encodeParameter(fileName) + "&typecast=mirror&height=720&width=1280"
                val client = OkHttpClient().newBuilder()
                    .build()
                val mediaType = "text/plain".toMediaTypeOrNull()
                val body = "".toRequestBody(mediaType)
                val request: Request = Request.Builder()
                    .url(dataSend)
                    .method("POST", body)
                    .addHeader("Content-Length", "0")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                    .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Accept-Encoding", "gzip, deflate, br")
                    .build()
                // Network failures are printed. The outer catch also covers failures while
                // building the URL, such as a null connected device.
                try {
                    client.newCall(request).execute()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_CAST_PERMISSION_PENDING, castPermissionsPending)
        super.onSaveInstanceState(outState)
    }

    private fun encodeParameter(param: String): String {
        // The Charset overload of URLEncoder.encode is only used from API 33 up; older devices use
        // the one-argument form.
        return if (Build.VERSION.SDK_INT >= 33) URLEncoder.encode(param, Charsets.UTF_8) else URLEncoder.encode(param)
    }

    /**
     * The connect icon is refreshed on every resume because the connection can change while
     * another screen is on top.
     */
    override fun onResume() {
        super.onResume()

        FirebaseTracking.trackOnCreate(this, "direct_mirroring", isResumed)
        isResumed = true

        playVideo()
        if (TVConnectController.getInstance().isConnected) {
            binding.header.imvConnect.setImageResource(R.drawable.ic_connect_on)
        } else {
            binding.header.imvConnect.setImageResource(R.drawable.ic_connect_off)
        }
    }

    /**
     * Paid users get no ads and a hidden container. "native" selects the native layout, while
     * "banner" and any other value fall back to the banner variant.
     */
    private fun initAds() {
        if (IapUtils.isPayment()) {
            binding.mainAdsNative.gone()
            return
        }
        when (SharedPrefsUtil.getInstance().typeAdsConfig) {
            "native" -> {
                initNativeAds()
            }

            "banner" -> {
                initBannerAds()
            }

            else -> {
                initBannerAds()
            }
        }
    }
    private fun initNativeAds() {
        // Unlike the banner variant, this one makes the container visible before filling it.
        binding.mainAdsNative.visible()
        binding.mainAdsNative.showNativeAds(
            "direct_mirror_native",
            true,
            R.layout.native_banner80_shimmer,
            R.layout.native_banner,
            true
        ) {}
    }

    private fun initBannerAds() {
        // The same container as the native variant, but with a different placement key and
        // layouts.
        binding.mainAdsNative.showNativeAds(
            "direct_mirror",
            true,
            R.layout.layout_custom_native_banner_shimmer,
            R.layout.layout_custom_native_banner,
            true) {}
    }


    /**
     * super is not called. The activity finishes only after the interstitial is dismissed or fails
     * to show, and the coroutine ends with lifecycleScope if the activity is destroyed first.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            showInterWhenClickFunc("inter_back_direct_mirror")
            finish()
        }
    }
}
