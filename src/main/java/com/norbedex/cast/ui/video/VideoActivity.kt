/*
 * Shows the device's videos in a grid, with albums in a horizontal strip, where tapping an album
 * selects it in the view model. VideoViewModel holds the state, and its uiState feeds the video
 * list, the albums and the loading indicator through three collectors. A tap while connected waits
 * for an interstitial, fills ManagerDataPlay with the tapped video and the listed videos as a
 * playlist, and then opens CastMediaActivity. A tap while not connected opens ConnectActivity
 * instead. EventBus messages keep the connect icon and the premium and ad views current.
 */
package com.norbedex.cast.ui.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.databinding.ActivityMediaListBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.DisconnectDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import com.norbedex.cast.ui.tablayout.cast.ManagerDataPlay
import com.norbedex.cast.ui.photo.AlbumListAdapter
import com.norbedex.cast.ui.photo.videoPermission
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
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The video picker: the device's videos by album; a tapped video is cast with the album as its
 * playlist.
 */
@AndroidEntryPoint
class VideoActivity : Hilt_VideoActivity<ActivityMediaListBinding>() {

    /**
     * Created on the first tap while connected and reused afterwards.
     */
    var disconnectDialog: DisconnectDialog? = null

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    /**
     * False until the first onResume, so tracking can tell the first showing of the screen from a
     * return to it.
     */
    private var isResumed: Boolean = false

    internal val videoViewModel: VideoViewModel by viewModels()

    /**
     * The video list is reloaded once the permission dialog closes, whatever the user chose.
     */
    private val videoPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { videoViewModel.getAllVideo() }

    /**
     * Lazy without locking, because only the main thread reads it.
     */
    internal val videoAdapter: VideoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VideoAdapter(
            onItemClicked = { _, item ->
                if (TVConnectController.getInstance().isConnected) {
                    // Launched in a coroutine so the tap handler can wait for the interstitial
                    // without blocking the main thread.
                    lifecycleScope.launch {
                        // Suspends until the ad is closed or fails to show, so the cast starts
                        // only afterwards.
                        showInterWhenClickFunc("inter_start_cast_video")
                        // Ad and add-media rows are left out, so currentPosCast indexes the
                        // videos alone.
                        val videos = videoViewModel.uiState.value.listVideos.filter {
                            it.type == MediaItemType.VIDEO
                        }
                        // The shared cast data is filled before the cast screen opens, and the
                        // video path also serves as its thumbnail.
                        ManagerDataPlay.getInstance().let {
                            it.titleCast = item.title
                            it.pathCast = item.path
                            it.thumbCast = item.path
                            it.typeCast = CastMediaActivity.VIDEO_OFFLINE
                            it.duration = item.duration
                            // indexOf gives -1 when the tapped item is missing from the filtered
                            // list, and that becomes 0. For example, rows [ad, v1, v2] and a tap
                            // on v2 give position 1.
                            it.currentPosCast = videos.indexOf(item).coerceAtLeast(0)
                            // Each video becomes a MediaObject of title, path as both link and
                            // thumbnail, and duration, kept in list order.
                            it.setListMedia(videos.mapTo(ArrayList()) { video ->
                                MediaObject(video.title, video.path, video.path, video.duration)
                            })
                        }
                        startActivity(Intent(this@VideoActivity, CastMediaActivity::class.java))
                    }
                } else {
                    // Without a connected TV, the tap opens the connect screen instead and casts
                    // nothing.
                    startActivity(Intent(this, ConnectActivity::class.java))
                }
            },
            onAddMedia = {
                videoPermissionLauncher.launch(videoPermission())
            }
        )
    }

    /**
     * Picking an album hands it to the view model, which updates the state that the collectors
     * show.
     */
    internal val albumAdapter: AlbumListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumListAdapter(
            onItemClicked = { albumObject ->
                videoViewModel.selectAlbum(albumObject)
            }
        )
    }

    /**
     * One ad view for the activity's whole life, moved into the ad container by initNativeAds.
     */
    private val adsNativeMedia: IkmWidgetAdView by lazy(LazyThreadSafetyMode.NONE) {
        IkmWidgetAdView(this)
    }

    override fun onInflateView(inflater: LayoutInflater): ActivityMediaListBinding {
        return ActivityMediaListBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Passes whether this is a return visit, then marks every later resume as a return.
        FirebaseTracking.trackOnCreate(this, "cast_video", isResumed)
        isResumed = true
    }

    override fun setupData(savedInstanceState: Bundle?) {
        // Views and adapters exist before the collectors start, so early state has somewhere to
        // go.
        setupViews()
        bindViewModel()
        initNativeAds()
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun setupViews() {
        binding.apply {
            actMediaListRcv.layoutManager = GridLayoutManager(this@VideoActivity, SPAN_COUNT).apply {
                // Ad rows take the whole width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Asked for each position: with three columns, an ad row takes all 3 spans and
                    // any other row takes 1.
                    override fun getSpanSize(position: Int): Int =
                        if (videoAdapter.getItemViewType(position) == VideoAdapter.ITEM_AD_ADS) SPAN_COUNT else 1
                }
            }
            actMediaListRcv.adapter = videoAdapter
            rvAlbum.layoutManager = LinearLayoutManager(this@VideoActivity, LinearLayoutManager.HORIZONTAL, false)
            rvAlbum.adapter = albumAdapter
            // Paying users get no native ad container and no premium button.
            if (!IapUtils.isPayment()) mainAdsNative.visible() else mainAdsNative.gone()
            actMediaListHeader.apply {
                if (!IapUtils.isPayment()) imvPremium.visible() else imvPremium.gone()
                imvBack.visible()
                imvConnect.setImageResource(
                    if (TVConnectController.getInstance().isConnected) R.drawable.ic_connect_on
                    else R.drawable.ic_connect_off
                )
                tvTitle.text = getString(R.string.video)
                // A tap while connected offers to disconnect; otherwise it opens the connect
                // screen.
                imvConnect.onClick {
                    val versionCast = TVConnectController.getInstance()
                    if (versionCast.isConnected) {
                        if (disconnectDialog == null) {
                            disconnectDialog = DisconnectDialog(this@VideoActivity, versionCast.deviveName)
                        }
                        disconnectDialog?.setDisconnectDialogListener(object :
                            DisconnectDialog.DisconnectDialogListener {
                            override fun disconnect() {}

                            override fun cancel() {
                                if (!isFinishing) disconnectDialog?.dismiss()
                            }
                        })
                        // The isFinishing checks keep the dialog from showing or being dismissed
                        // on a closing activity.
                        if (!isFinishing) disconnectDialog?.show()
                    } else {
                        startActivity(Intent(this@VideoActivity, ConnectActivity::class.java))
                    }
                }
                imvPremium.onClick {
                    startActivity(
                        if (SharedPrefsUtil.getInstance().enableIapBlackFriday) {
                            Intent(this@VideoActivity, PremiumBFDefaultActivity::class.java)
                        } else {
                            if (SharedPrefsUtil.getInstance().enableIapNew) Intent(this@VideoActivity, PremiumTestActivity::class.java)
                            else Intent(this@VideoActivity, PremiumActivity::class.java)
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
        // Three collectors, one per field. distinctUntilChanged drops repeated values, so for
        // example a loading change does not resubmit the video list.
        launchAndRepeatStarted(
            {
                videoViewModel.uiState
                    .map { it.listVideos }
                    .distinctUntilChanged()
                    .collect { listVideos ->
                        binding.emptyData.root.apply { if (listVideos.isEmpty()) visible() else gone() }
                        // An empty list shows the empty-state view, and the list is submitted
                        // either way.
                        videoAdapter.submitList(listVideos)
                    }
            },
            {
                videoViewModel.uiState
                    .map { it.listAlbums }
                    .distinctUntilChanged()
                    .collect { listAlbums ->
                        albumAdapter.submitList(listAlbums)
                    }
            },
            {
                videoViewModel.uiState
                    .map { it.isLoading }
                    .distinctUntilChanged()
                    .collect { isLoading ->
                        binding.apply {
                            // The progress indicator and the list are never visible together.
                            if (isLoading) actMediaListProgress.visible() else actMediaListProgress.gone()
                            if (!isLoading) actMediaListRcv.visible() else actMediaListRcv.gone()
                        }
                    }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        // A null event or an unknown message changes nothing.
        when (messageEvent?.message) {
            "connect", "disconnect" -> binding.actMediaListHeader.imvConnect.setImageResource(
                if (TVConnectController.getInstance().isConnected) R.drawable.ic_connect_on
                else R.drawable.ic_connect_off
            )
            "payment" -> binding.apply {
                // Both views follow the current payment state, by the same rule as setupViews.
                if (!IapUtils.isPayment()) actMediaListHeader.imvPremium.visible() else actMediaListHeader.imvPremium.gone()
                if (!IapUtils.isPayment()) mainAdsNative.visible() else mainAdsNative.gone()
            }
        }
    }

    private fun initNativeAds() {
        ViewContainer.run {
            // A view can have only one parent, so the ad view is detached from any old parent
            // before it is added.
            removeViewFormParent(adsNativeMedia)
            binding.mainAdsNative.addView(adsNativeMedia)
        }
        with(UtilApp) {
            // Loads native ads into the ad view under the native_video key.
            adsNativeMedia.handleNativeAds("native_video", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in setupData, so the destroyed activity gets no more messages.
        EventBus.getDefault().unregister(this)
    }

    // Suspends until the interstitial is dismissed or fails to show.
    internal suspend fun showInterWhenClickFunc(screen: String) {
        // Both callbacks resume the caller. The isActive check skips a second resume and any
        // resume after the caller was cancelled.
        suspendCancellableCoroutine { cont ->
            lifecycleScope.launch {
                // The ad is shown from a separate coroutine on the activity's scope while this
                // coroutine waits.
                interAds.showInterAds(
                    activity = this@VideoActivity,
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

    private companion object {
        /**
         * Used both for the grid's columns and for an ad row's full width.
         */
        const val SPAN_COUNT = 3
    }
}
