/*
 * Shows the device's photos in a three-column grid with an album row above it, both drawn from
 * PhotoViewModel.uiState, and starts casting a tapped photo. With a TV connected, a tap waits for
 * an interstitial, fills ManagerDataPlay with the image list and the tapped index, and opens
 * CastMediaActivity. Without a connection it opens ConnectActivity instead. EventBus messages,
 * received from setupData until onDestroy, keep the connect icon and the premium-dependent views
 * current.
 */
package com.norbedex.cast.ui.photo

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
 * The photo picker: the device's images by album; a tapped photo is cast with the whole album as
 * its slideshow.
 */
@AndroidEntryPoint
class PhotoActivity : Hilt_PhotoActivity<ActivityMediaListBinding>() {

    /**
     * Created on the first connect-icon tap while connected and reused afterwards. Its listener is
     * replaced on every tap.
     */
    var disconnectDialog: DisconnectDialog? = null

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    /**
     * False only during the first onResume, so trackOnCreate receives false once and true on every
     * later return.
     */
    private var isResumed: Boolean = false

    /**
     * viewModels() takes getDefaultViewModelProviderFactory(), which Hilt_PhotoActivity overrides,
     * so the request goes through Hilt's factory.
     */
    internal val photoViewModel: PhotoViewModel by viewModels()

    /**
     * Registered as a property initializer, before the activity is created, as the Activity Result
     * API requires. The result map is ignored, and images reload whatever was granted.
     */
    private val imagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { photoViewModel.getAllImages() }

    internal val photoAdapter: PhotoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PhotoAdapter(
            onItemClicked = { _, item ->
                if (TVConnectController.getInstance().isConnected) {
                    // Runs in lifecycleScope, so if the activity is destroyed while the ad is
                    // showing, the coroutine is cancelled and casting never starts.
                    lifecycleScope.launch {
                        showInterWhenClickFunc("inter_start_cast_photo")
                        // Ad and add-media rows are left out, so currentPosCast indexes the
                        // photos alone.
                        val photos = photoViewModel.uiState.value.listPhotos.filter {
                            it.type == MediaItemType.IMAGE
                        }
                        // The Intent below carries no extras, so this singleton state is the whole
                        // hand-off to the cast screen and must be set before startActivity.
                        ManagerDataPlay.getInstance().let {
                            it.titleCast = item.title
                            it.pathCast = item.path
                            it.thumbCast = item.path
                            it.typeCast = CastMediaActivity.PHOTO_OFFLINE
                            // For example, tapping the third image gives index 2. An item no
                            // longer in the list gives -1, which is clamped to 0, so the first
                            // photo is selected.
                            it.currentPosCast = photos.indexOf(item).coerceAtLeast(0)
                            it.setListMedia(photos.mapTo(ArrayList()) { photo ->
                                MediaObject(photo.title, photo.title, photo.path)
                            })
                        }
                        startActivity(Intent(this@PhotoActivity, CastMediaActivity::class.java))
                    }
                } else {
                    startActivity(Intent(this, ConnectActivity::class.java))
                }
            },
            onAddMedia = {
                imagePermissionLauncher.launch(imagePermission())
            }
        )
    }

    /**
     * A tap only informs the view model. The highlighted chip changes when the new listAlbums
     * arrives through bindViewModel.
     */
    internal val albumAdapter: AlbumListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumListAdapter(
            onItemClicked = { albumObject ->
                photoViewModel.selectAlbum(albumObject)
            }
        )
    }

    private val adsNativeMedia: IkmWidgetAdView by lazy(LazyThreadSafetyMode.NONE) {
        IkmWidgetAdView(this)
    }

    override fun onInflateView(inflater: LayoutInflater): ActivityMediaListBinding {
        return ActivityMediaListBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        FirebaseTracking.trackOnCreate(this, "cast_photo", isResumed)
        isResumed = true
    }

    /**
     * setupViews runs first so that both lists have layout managers and adapters before
     * bindViewModel submits data. EventBus registration pairs with the unregister call in
     * onDestroy.
     */
    override fun setupData(savedInstanceState: Bundle?) {
        setupViews()
        bindViewModel()
        initNativeAds()
        EventBus.getDefault().register(this)
    }

    private fun setupViews() {
        binding.apply {
            // For example, photos at positions 0 to 2 share a row, while an ad row takes all three
            // spans alone.
            actMediaListRcv.layoutManager = GridLayoutManager(this@PhotoActivity, SPAN_COUNT).apply {
                // Ad rows take the whole width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADS) SPAN_COUNT else 1
                }
            }
            actMediaListRcv.adapter = photoAdapter
            rvAlbum.layoutManager = LinearLayoutManager(this@PhotoActivity, LinearLayoutManager.HORIZONTAL, false)
            rvAlbum.adapter = albumAdapter
            // isPayment() hides the native ad and the premium button for paying users.
            // onMessageEvent reapplies the same rule on a payment message.
            if (!IapUtils.isPayment()) mainAdsNative.visible() else mainAdsNative.gone()
            actMediaListHeader.apply {
                if (!IapUtils.isPayment()) imvPremium.visible() else imvPremium.gone()
                imvBack.visible()
                imvConnect.setImageResource(
                    if (TVConnectController.getInstance().isConnected) R.drawable.ic_connect_on
                    else R.drawable.ic_connect_off
                )
                tvTitle.text = getString(R.string.photo)
                imvConnect.onClick {
                    val versionCast = TVConnectController.getInstance()
                    if (versionCast.isConnected) {
                        if (disconnectDialog == null) {
                            disconnectDialog = DisconnectDialog(this@PhotoActivity, versionCast.deviveName)
                        }
                        disconnectDialog?.setDisconnectDialogListener(object :
                            DisconnectDialog.DisconnectDialogListener {
                            override fun disconnect() {}

                            override fun cancel() {
                                // The isFinishing checks keep the dialog from being shown or
                                // dismissed while the activity is closing.
                                if (!isFinishing) disconnectDialog?.dismiss()
                            }
                        })
                        if (!isFinishing) disconnectDialog?.show()
                    } else {
                        startActivity(Intent(this@PhotoActivity, ConnectActivity::class.java))
                    }
                }
                imvPremium.onClick {
                    startActivity(
                        if (SharedPrefsUtil.getInstance().enableIapBlackFriday) {
                            Intent(this@PhotoActivity, PremiumBFDefaultActivity::class.java)
                        } else {
                            if (SharedPrefsUtil.getInstance().enableIapNew) Intent(this@PhotoActivity, PremiumTestActivity::class.java)
                            else Intent(this@PhotoActivity, PremiumActivity::class.java)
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
        // Three collectors each follow one field of uiState with distinctUntilChanged, so a change
        // in loading state does not resubmit the lists, and a list change does not touch the
        // loading views.
        launchAndRepeatStarted(
            {
                // listPhotos also holds ad and add-media rows, so the empty view appears only when
                // there are no rows of any kind.
                photoViewModel.uiState
                    .map { it.listPhotos }
                    .distinctUntilChanged()
                    .collect { listPhotos ->
                        binding.emptyData.root.apply { if (listPhotos.isEmpty()) visible() else gone() }
                        photoAdapter.submitList(listPhotos)
                    }
            },
            {
                photoViewModel.uiState
                    .map { it.listAlbums }
                    .distinctUntilChanged()
                    .collect { listAlbums ->
                        albumAdapter.submitList(listAlbums)
                    }
            },
            {
                photoViewModel.uiState
                    .map { it.isLoading }
                    .distinctUntilChanged()
                    .collect { isLoading ->
                        binding.apply {
                            // Progress and list are exclusive: loading shows the spinner and hides
                            // the grid, and the reverse happens when loading ends.
                            if (isLoading) actMediaListProgress.visible() else actMediaListProgress.gone()
                            if (!isLoading) actMediaListRcv.visible() else actMediaListRcv.gone()
                        }
                    }
            }
        )
    }

    /**
     * Delivered on the main thread. A null event or any other message string matches no branch and
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        when (messageEvent?.message) {
            "connect", "disconnect" -> binding.actMediaListHeader.imvConnect.setImageResource(
                if (TVConnectController.getInstance().isConnected) R.drawable.ic_connect_on
                else R.drawable.ic_connect_off
            )
            "payment" -> binding.apply {
                if (!IapUtils.isPayment()) actMediaListHeader.imvPremium.visible() else actMediaListHeader.imvPremium.gone()
                if (!IapUtils.isPayment()) mainAdsNative.visible() else mainAdsNative.gone()
            }
        }
    }

    private fun initNativeAds() {
        ViewContainer.run {
            // A View can have only one parent, and addView throws otherwise, so the ad view is
            // detached first in case it was attached before.
            removeViewFormParent(adsNativeMedia)
            binding.mainAdsNative.addView(adsNativeMedia)
        }
        with(UtilApp) {
            // handleNativeAds comes into scope through with(UtilApp), as in AdsViewHolder.
            adsNativeMedia.handleNativeAds("native_photo", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Suspends until the interstitial is dismissed or fails to show.
    internal suspend fun showInterWhenClickFunc(screen: String) {
        // Either callback resumes the continuation. The isActive check turns a second callback, or
        // one that arrives after cancellation, into a no-op, because resuming twice throws.
        suspendCancellableCoroutine { cont ->
            lifecycleScope.launch {
                interAds.showInterAds(
                    activity = this@PhotoActivity,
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

    /**
     * Used by both the grid and the span lookup, so a row holds three photos and an ad row spans
     * all three.
     */
    private companion object {
        const val SPAN_COUNT = 3
    }
}
