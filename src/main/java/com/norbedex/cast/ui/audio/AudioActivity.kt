/*
 * Lists audio files and albums from AudioViewModel and, when a TV is connected, casts a tapped
 * track through CastMediaActivity after an interstitial ad; otherwise it sends the user to
 * ConnectActivity. setupData wires the lists, starts the view-model collectors, attaches the
 * native ad and registers for EventBus messages, which onDestroy unregisters. The shared
 * ManagerDataPlay singleton carries the chosen track and the whole list to the cast screen.
 * EventBus "connect", "disconnect" and "payment" messages refresh the header icon, premium button
 * and ad area while the screen is open.
 */
package com.norbedex.cast.ui.audio

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.databinding.ActivityMediaListBinding
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.DisconnectDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.photo.AlbumListAdapter
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import com.norbedex.cast.ui.tablayout.cast.ManagerDataPlay
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.ViewContainer
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.launchAndRepeatStarted
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.resume
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AudioActivity : Hilt_AudioActivity<ActivityMediaListBinding>() {

    /**
     * Created on the first connect-icon tap while connected and reused on later taps, so at most
     * one dialog instance exists per activity.
     */
    var disconnectDialog : DisconnectDialog? = null

    @Inject
    @InterAdQualifier
    lateinit var interAds : IKInterstitialAd

    /**
     * Stays false until the first onResume has been tracked, so tracking can tell the first resume
     * from later ones.
     */
    private var isResumed : Boolean = false

    override fun onInflateView(inflater: LayoutInflater): ActivityMediaListBinding {
        return ActivityMediaListBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Passes false on the first resume and true on every later one, because the flag is set
        // only after this call.
        FirebaseTracking.trackOnCreate(this, "cast_audio", isResumed)
        isResumed = true
    }

    /**
     * Activity-scoped view model, so its uiState outlives configuration changes.
     */
    internal val audioViewModel: AudioViewModel by viewModels()

    /**
     * Lazy without synchronization, so it must first be touched from one thread; setupViews does
     * that on the main thread.
     */
    internal val audioAdapter: AudioAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AudioAdapter(
            onItemClicked = { position, itemAudio ->
                if (TVConnectController.getInstance().isConnected) {
                    // Runs in lifecycleScope so the cast screen opens only after
                    // showInterWhenClickFunc returns, that is, after the ad closes or fails to
                    // show.
                    lifecycleScope.launch {
                        showInterWhenClickFunc("inter_start_cast_audio")
                        val castMedia = Intent(this@AudioActivity, CastMediaActivity::class.java)
                        // Fills the shared singleton before startActivity, so CastMediaActivity
                        // can read the track and the full list with currentPosCast pointing at the
                        // tapped row, e.g. position 2 selects the third entry of the list.
                        ManagerDataPlay.getInstance().let {
                            it.titleCast = itemAudio.title
                            it.pathCast = itemAudio.path
                            it.typeCast = CastMediaActivity.AUDIO_OFFLINE
                            it.currentPosCast = position
                            it.duration = itemAudio.duration
                            // The list is rebuilt from the current uiState value, not the adapter,
                            // so it reflects the latest album selection.
                            it.setListMedia(
                                audioViewModel.uiState.value.listAudios.map { audio ->
                                    MediaObject(
                                        audio.title,
                                        audio.path,
                                        audio.path,
                                        audio.duration
                                    )
                                } as ArrayList<MediaObject>
                            )
                        }
                        startActivity(castMedia)
                    }

                } else {
                    startActivity(Intent(this, ConnectActivity::class.java))
                }
            }
        )
    }

    /**
     * Tapping an album only informs the view model; the new track list comes back through the
     * listAudios collector in bindViewModel.
     */
    internal val albumAdapter: AlbumListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumListAdapter(
            onItemClicked = { albumObject ->
                audioViewModel.selectAlbum(albumObject)
            }
        )
    }

    /**
     * Built on first access in initNativeAds and reused for the life of the activity.
     */
    private val adsNativeMedia : IkmWidgetAdView by lazy(LazyThreadSafetyMode.NONE) {
        IkmWidgetAdView(this)
    }

    override fun setupData(savedInstanceState: Bundle?) {
        // Views and adapters are set up before bindViewModel starts collecting, so submitted lists
        // always land in attached adapters.
        setupViews()
        bindViewModel()
        initNativeAds()
        // Paired with the unregister in onDestroy; onMessageEvent receives messages only between
        // the two calls.
        EventBus.getDefault().register(this)
    }

    private fun setupViews() {
        binding.apply {
            actMediaListRcv.layoutManager = LinearLayoutManager(this@AudioActivity)
            actMediaListRcv.adapter = audioAdapter
            rvAlbum.layoutManager = LinearLayoutManager(this@AudioActivity, LinearLayoutManager.HORIZONTAL, false)
            rvAlbum.adapter = albumAdapter
            // Non-paying users see the native ad area and the premium button; paying users see
            // neither, and onMessageEvent repeats this check on "payment".
            if (!IapUtils.isPayment()) {
                mainAdsNative.visible()
            } else {
                mainAdsNative.gone()
            }
            actMediaListHeader.apply {
                if (!IapUtils.isPayment()) {
                    imvPremium.visible()
                } else {
                    imvPremium.gone()
                }
                imvBack.visible()
                // Sets the initial icon from the controller's current state; later changes come
                // through onMessageEvent.
                imvConnect.setImageResource(
                    if (TVConnectController.getInstance().isConnected) {
                        R.drawable.ic_connect_on
                    } else {
                        R.drawable.ic_connect_off
                    }
                )
                tvTitle.text = getString(R.string.audio)
                imvConnect.onClick {
                    val versionCast = TVConnectController.getInstance()

                    if (versionCast.isConnected) {
                        if (disconnectDialog == null) {
                            disconnectDialog = DisconnectDialog(
                                this@AudioActivity,
                                versionCast.deviveName
                            )
                        }

                        // The listener is set again on each tap, replacing the previous one on the
                        // reused dialog; cancel only dismisses it when the activity is not
                        // finishing.
                        disconnectDialog?.setDisconnectDialogListener(object :
                            DisconnectDialog.DisconnectDialogListener {
                            override fun disconnect() {}

                            override fun cancel() {
                                if (!isFinishing) {
                                    if (disconnectDialog != null) {
                                        disconnectDialog!!.dismiss()
                                    }
                                }
                            }
                        })

                        if (!isFinishing) {
                            if (disconnectDialog != null) {
                                disconnectDialog!!.show()
                            }
                        }

                    } else {
                        startActivity(Intent(this@AudioActivity, ConnectActivity::class.java))
                    }
                }

                imvPremium.onClick {
                    // The black-friday flag is checked first, so it wins over enableIapNew; with
                    // both off, PremiumActivity opens.
                    startActivity(
                        if (SharedPrefsUtil.getInstance().enableIapBlackFriday) {
                            Intent(this@AudioActivity, PremiumBFDefaultActivity::class.java)
                        } else {
                            if (SharedPrefsUtil.getInstance().enableIapNew) Intent(this@AudioActivity, PremiumTestActivity::class.java)
                            else Intent(this@AudioActivity, PremiumActivity::class.java)
                        }
                    )
                }
                imvBack.onClick {
                    onBackPressed()
                }
            }
        }
    }

    private fun bindViewModel() {
        // Three separate collectors each watch one field of uiState; distinctUntilChanged makes a
        // block run only when its own field changes, not on every state emission.
        launchAndRepeatStarted(
            {
                audioViewModel.uiState
                    .map { it.listAudios }
                    .distinctUntilChanged()
                    .collect { listAudios ->
                        binding.actMediaListRcv.apply {
                            // Both this collector and the isLoading collector set the recycler's
                            // visibility, so its final state depends on which of them ran last.
                            if (listAudios.isNotEmpty()) visible() else gone()
                        }
                        audioAdapter.submitList(listAudios)
                    }
            },
            {
                audioViewModel.uiState
                    .map { it.listAlbums }
                    .distinctUntilChanged()
                    .collect { listAlbums ->
                        albumAdapter.submitList(listAlbums)
                    }
            },
            {
                audioViewModel.uiState
                    .map { it.isLoading }
                    .distinctUntilChanged()
                    .collect { isLoading ->
                        binding.apply {
                            // Progress and list are shown in opposite states: loading shows the
                            // spinner and hides the list, finished loading does the reverse.
                            if (isLoading) actMediaListProgress.visible() else actMediaListProgress.gone()
                            if (!isLoading) actMediaListRcv.visible() else actMediaListRcv.gone()
                        }
                    }
            }
        )
    }


    /**
     * Delivered on the main thread, so views can be touched directly; a null event or unknown
     * message matches no branch and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        when(messageEvent?.message) {
            "connect", "disconnect" -> binding.actMediaListHeader.imvConnect.setImageResource(
                if (TVConnectController.getInstance().isConnected) {
                    R.drawable.ic_connect_on
                } else {
                    R.drawable.ic_connect_off
                }
            )
            "payment" -> {
                binding.apply {
                    actMediaListHeader.apply {
                        if (!IapUtils.isPayment()) {
                            imvPremium.visible()
                        } else {
                            imvPremium.gone()
                        }
                    }
                    if (!IapUtils.isPayment()) {
                        mainAdsNative.visible()
                    } else {
                        mainAdsNative.gone()
                    }
                }

            }
        }
    }

    private fun initNativeAds() {
        // The ad view is detached from any previous parent before it is added, since a view can
        // have only one parent.
        ViewContainer.run {
            removeViewFormParent(adsNativeMedia)
            binding.mainAdsNative.addView(adsNativeMedia)
        }

        // with(UtilApp) brings the handleNativeAds extension into scope for the ad view, keyed by
        // the "native_audio" screen name.
        with(UtilApp) {
            adsNativeMedia.handleNativeAds("native_audio", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Suspends until the interstitial is dismissed or fails to show.
    internal suspend fun showInterWhenClickFunc(screen : String){
        // The ad is shown from a separately launched coroutine, and both callbacks resume the
        // waiting caller; the isActive check stops a second resume, which would throw, if both
        // fire or the caller was already cancelled.
        suspendCancellableCoroutine { cont ->
            lifecycleScope.launch {
                interAds.showInterAds(
                    activity = this@AudioActivity,
                    screen = screen,
                    onNextAction = {
                        if (cont.isActive) cont.resume(Unit)
                    },
                    onNextActionShowFailed = {
                        if (cont.isActive) cont.resume(Unit)
                    }
                )
            }
        }
    }
}
