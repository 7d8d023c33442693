/*
 * Lists TV devices that the discovery manager finds on the local network, lets the user connect to
 * one, and reacts to Wi-Fi changes, connection results and back navigation. Discovery callbacks
 * push devices into the view model. Its listDevice flow is collected, grouped by getArrayTV into a
 * list with sections, and handed to the adapter. Tapping an item starts a connection through
 * TVConnect, and its listener calls connectSuccess or connectFailed. Success plays an animation,
 * may show a one-time rating dialog, and then runs the same back path as the back button, which
 * waits for an interstitial ad before finishing.
 */
package com.norbedex.cast.ui.connecttv

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityConnectBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.rate.RateDialog
import com.norbedex.cast.ui.howty.HowToYouActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.utils.ConnectDeviceListener
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVConnect
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.convertToListTVObject
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.launchAndRepeatStarted
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.visible
import com.norbedex.cast.utils.sdk_tv.rokutv.CallApiRoku
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingConnectDevice
import com.norbedex.cast.utils.tracking.trackingConnectStatus
import com.norbedex.cast.utils.tracking.trackingConnectedTvRoku
import com.norbedex.cast.utils.tracking.trackingDeviceLoaded
import com.norbedex.cast.utils.tracking.trackingLoadedTvRoku
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Hilt injects the ad field, and the activity registers itself with the discovery manager in
 * setupData and removes itself in onDestroy.
 */
@AndroidEntryPoint
class ConnectActivity: Hilt_ConnectActivity<ActivityConnectBinding>(),
    DiscoveryManagerListener {
    private val connectViewModel: ConnectViewModel by viewModels()
    /**
     * The adapter is created lazily without locking because it is first touched from bindView on
     * the main thread. Its click callback ignores null items and starts the connection. The "Roku"
     * check reads the type from TVType.getTVType(), which takes no argument, rather than from the
     * tapped item.
     */
    private val deviceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DeviceListAdapter {
            if (it != null) {
                TVConnect.getInstance().connectDevice(lifecycleScope, this, it)
                val tvType = TVType.getTVType()
                if (tvType=="Roku"){
                    trackingConnectedTvRoku()
                }
                trackingConnectDevice(it.tvName?:"Other", tvType)
            }
        }
    }

    /**
     * This is the interstitial shown by showInterWhenClickFunc, which suspends the back handler
     * until the ad reports back.
     */
    @InterAdQualifier
    @Inject
    lateinit var interAds: IKInterstitialAd

    /**
     * The Wi-Fi receiver updates this flag and setTitle reads it. It starts as true, so the title
     * assumes a connection until the first broadcast arrives.
     */
    private var isInternetConnected = true

    /**
     * This flag makes getArrayTV log the loaded-device event only for the first list this activity
     * instance builds.
     */
    private var isLogTrackingLoadDevice = false

    override fun onInflateView(inflater: LayoutInflater): ActivityConnectBinding {
        return ActivityConnectBinding.inflate(layoutInflater)
    }

    /**
     * The steps run in this order: ads, discovery listener, views and the Wi-Fi receiver, list
     * collection, the connect listener, then the back handler.
     */
    override fun setupData(savedInstanceState: Bundle?) {
        // The extra defaults to false, so a normal launch finishes on back without starting
        // MainActivity.
        val isFromNotification = intent.getBooleanExtra(KEY_IS_FROM_NOTIFICATION, false)
        initAds()

        DiscoveryManager.getInstance().addListener(this)

        bindView()

        // Each emission from listDevice is converted, regrouped into sections and submitted as a
        // full replacement list.
        launchAndRepeatStarted({
            connectViewModel.listDevice.collect {
                val data = it.convertToListTVObject()
                val newData = getArrayTV(data)
                deviceListAdapter.submitList(newData)
            }
        })

        // onSuccess stores the device in TVConnectController before calling connectSuccess.
        // connectSuccess reads that stored device for its Roku check, so the two lines must stay
        // in this order.
        TVConnect.getInstance().addDeviceListener(object : ConnectDeviceListener {
            override fun onSuccess(connectableDevice: ConnectableDevice) {
                TVConnectController.getInstance().connectableDevice = connectableDevice
                connectSuccess(connectableDevice)
                IKTrackingHelper.sendTracking("connected_device")
            }

            override fun onFail(
                connectableDevice: ConnectableDevice?,
                error: ServiceCommandError?
            ) {
                connectFailed(connectableDevice, error)
            }
        })

        // Back launches a coroutine that suspends until the interstitial callback fires. It then
        // opens MainActivity when the activity was started from a notification, and finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    showInterWhenClickFunc("inter_back_connect")

                    if (isFromNotification) {
                        openMainActivity()
                    }
                    finish()
                }
            }
        })
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Both tracking branches sit inside a try, so an exception while tracking cannot stop the
     * toast. A null device sends "Other" for every device field. A null error sends
     * ERROR_CODE_UNKNOWN (0) and MESSAGE_UNKNOWN ("unknown"). The toast goes through
     * runOnUiThread, so this method can be called from any thread.
     */
    private fun connectFailed(connectableDevice: ConnectableDevice?, error: ServiceCommandError?) {
        try {
            connectableDevice?.let {
                trackingConnectStatus(
                    deviceName = it.modelName ?: "Other",
                    deviceCategory = TVType.getTVTypeConnect(it),
                    nameService = it.connectedServiceNames ?: "Other",
                    status = FirebaseTracking.FAIL,
                    modelName = it.modelName ?: "Other",
                    manufacturer = it.serviceDescription?.manufacturer ?: "Other",
                    modelDescription = it.serviceDescription?.modelDescription ?: "Other",
                    errorCode = error?.code ?: ERROR_CODE_UNKNOWN,
                    message = error?.message ?: MESSAGE_UNKNOWN
                )
            } ?: run {
                trackingConnectStatus(
                    deviceName = "Other",
                    deviceCategory = "Other",
                    nameService = "Other",
                    status = FirebaseTracking.FAIL,
                    modelName = "Other",
                    manufacturer = "Other",
                    modelDescription = "Other",
                    errorCode = error?.code ?: ERROR_CODE_UNKNOWN,
                    message = error?.message ?: MESSAGE_UNKNOWN
                )
            }
        } catch (_: Exception) {
        }
        runOnUiThread {
            Toast.makeText(this, getString(R.string.connect_fail), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * On success, the method logs a tracking event and, for a Roku device, requests its channel
     * list. It then posts a "connect" MessageEvent on the default EventBus and, on the UI thread,
     * shows the connected overlay and plays its animation.
     */
    private fun connectSuccess(connectableDevice: ConnectableDevice) {
        try {
            trackingConnectStatus(
                deviceName = connectableDevice.modelName ?: "Other",
                deviceCategory = TVType.getTVTypeConnect(connectableDevice),
                nameService = connectableDevice.connectedServiceNames ?: "Other",
                status = FirebaseTracking.SUCCESS,
                modelName = connectableDevice.modelName ?: "Other",
                manufacturer = connectableDevice.serviceDescription?.manufacturer ?: "Other",
                modelDescription = connectableDevice.serviceDescription?.modelDescription
                    ?: "Other",
                errorCode = 0,
                message = "success",
                nameDevice2 = connectableDevice.friendlyName ?: "Other"
            )
        } catch (_: Exception) {
        }

        // This reads the device that the listener's onSuccess stored just before calling this
        // method.
        if (TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)) {
            CallApiRoku.getListChannel(this@ConnectActivity)
        }
        EventBus.getDefault().post(MessageEvent("connect"))
        runOnUiThread {
            binding.rlConnected.visible()
            binding.llConnected.visible()
            binding.lottieConnected.playAnimation()
            // When the animation ends, the overlay is hidden. On the first success ever,
            // rateDialogShowed is saved before the dialog is shown, so the dialog appears only
            // once. Back runs after the dialog is dismissed, or right away when the dialog has
            // already been shown. Back then goes through the ad-and-finish path.
            binding.lottieConnected.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.rlConnected.gone()
                    if (!SharedPrefsUtil.getInstance().rateDialogShowed) {
                        SharedPrefsUtil.getInstance().rateDialogShowed = true
                        val rateDialog = RateDialog(this@ConnectActivity, "connect_screen")
                        rateDialog.setOnDismissListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                        rateDialog.show()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }
    }


    /**
     * The Wi-Fi receiver is registered first. onDestroy unregisters it, so it must be registered
     * exactly once per instance.
     */
    private fun bindView() {
        registerReceiverWifi()

        binding.rcvListDevice.adapter = deviceListAdapter
        // The header on this screen keeps only the back and how-to buttons.
        binding.llHeader.imvBack.visible()
        binding.llHeader.imvHTY.visible()
        binding.llHeader.imvArrow.gone()
        binding.llHeader.imvPremium.gone()
        binding.llHeader.imvConnect.gone()
        binding.llHeader.imvMenu.gone()
        binding.llHeader.imvPower.gone()

        binding.llHeader.imvBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // This opens a fixed tutorial address with ACTION_VIEW, so any app that handles the link
        // can open it.
        binding.tvTutorial.onClick {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/cq4yuqzNwRc"))
            startActivity(browserIntent)
        }

        binding.btnConnectWifi.onClick {
            val intent =Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }

        // The how-to screen is opened with KEY_HTY set to 0, and the source screen is logged
        // first.
        binding.llHeader.imvHTY.onClick {
            FirebaseTracking.logTutorialFrom(this,"connect_screen")
                val intentTutorial = Intent(this, HowToYouActivity::class.java)
                intentTutorial.putExtra(Const.KEY_HTY, 0)
                startActivity(intentTutorial)
        }

        binding.lottieSupport.onClick {
            checkOpenSupport()
        }
        binding.btnIr.onClick { startActivity(Intent(this, com.norbedex.cast.ui.connecttv.irtv.IRSearchActivity::class.java)) }
    }

    // Opens the support chat in Messenger if it is installed, otherwise in the browser
    private fun checkOpenSupport() {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and the
        // catch turns that into null.
        val pInfo: PackageInfo? = try {
            packageManager.getPackageInfo("com.facebook.orca", 0)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
        if (pInfo != null) {
            // withAppendedId appends the numeric id as the last path segment of the scheme URI.
            val uri: Uri = ContentUris.withAppendedId(
                Uri.parse("fb-messenger://user/"),
                ("100000000000001".toLong())
            )
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/100000000000001")))
        }
    }


    /**
     * The receiver listens only for NETWORK_STATE_CHANGED_ACTION. On API 33 and above it is
     * registered with RECEIVER_NOT_EXPORTED, so other apps cannot deliver to it.
     */
    private fun registerReceiverWifi() {
        val filters = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }

        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filters, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filters)
        }
    }

    @SuppressLint("SetTextI18n")
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                // Above API 33 the typed getParcelableExtra overload is used, and the older cast
                // form is used otherwise. Both assume the extra is present.
                val info: NetworkInfo =
                    if (Build.VERSION.SDK_INT > 33) intent.getParcelableExtra(
                        WifiManager.EXTRA_NETWORK_INFO, NetworkInfo::class.java
                    )!! else intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo
                if (info.state == NetworkInfo.State.CONNECTED) {
                    isInternetConnected = true
                    binding.llNoWifi.gone()
                    binding.llConnect.visible()
                    binding.tvNameWifi.text =
                        "${getString(R.string.wi_fi_connected)}: ${Util.getNameWifi(this@ConnectActivity)}"

                } else {
                    isInternetConnected = false
                    binding.llConnect.gone()
                    binding.llNoWifi.visible()
                }
            } else {
                isInternetConnected = false
                binding.llConnect.gone()
                binding.llNoWifi.visible()
            }

            setTitle()
        }
    }

    /**
     * With Wi-Fi, the title reads "select device" and the how-to button shows. Without Wi-Fi, the
     * title reads "connect" and that button is hidden.
     */
    private fun setTitle(){
        if (isInternetConnected) {
            binding.llHeader.tvTitle.text = getString(R.string.select_device)
            binding.llHeader.imvHTY.visible()
        } else {
            binding.llHeader.tvTitle.text = getString(R.string.connect)
            binding.llHeader.imvHTY.gone()
        }
    }

    /**
     * The method builds a list with two sections: a "Roku Device" title followed by Roku items,
     * then an "Other Device" title followed by every other item. An empty section gets one
     * TYPE_NO_DEVICE row instead. For example, [A(Roku), B, C] becomes [title, A, title, B, C],
     * and an empty input becomes [title, no-device, title, no-device]. Each TVObject's category
     * comes from the first element of arrType cast to ConnectableDevice.
     */
    private fun getArrayTV(tvObjects: List<TVObject>): List<DeviceItem> {
        if (!isLogTrackingLoadDevice) {
            isLogTrackingLoadDevice = true
            try {
                // Failures while logging are caught here. The filters below cast without a catch,
                // so every TVObject needs a ConnectableDevice as the first element of its arrType.
                FirebaseTracking.logDeviceLoadedEvent(tvObjects.size, tvObjects.joinToString {
                    (it.arrType?.get(0) as ConnectableDevice?)?.modelName ?: "Other"
                }, tvObjects.joinToString {
                    TVType.getTVTypeConnect(it.arrType?.get(0) as ConnectableDevice)
                })
            } catch (e: Exception) {
                "${e}"
            }
        }

        val listTVObjects: MutableList<DeviceItem> = ArrayList()
        listTVObjects.add(DeviceItem(DeviceListAdapter.TYPE_TITLE, "Roku Device"))
        val listTvObjectRoku =
            tvObjects.filter { TVType.getTVTypeConnect(it.arrType?.get(0) as ConnectableDevice) == "Roku" }
                .map { DeviceItem(DeviceListAdapter.TYPE_OBJECT, it) }
        val listTvObjectOther =
            tvObjects.filter { TVType.getTVTypeConnect(it.arrType?.get(0) as ConnectableDevice) != "Roku" }
                .map { DeviceItem(DeviceListAdapter.TYPE_OBJECT, it) }
        // A list returned by map is never null, so only the empty case leads to the placeholder
        // row.
        if (listTvObjectRoku.isNullOrEmpty()) {
            listTVObjects.add(DeviceItem(DeviceListAdapter.TYPE_NO_DEVICE, "Roku Device"))
        } else {
            listTVObjects.addAll(listTvObjectRoku)
        }
        listTVObjects.add(DeviceItem(DeviceListAdapter.TYPE_TITLE, "Other Device"))
        if (listTvObjectOther.isNullOrEmpty()) {
            listTVObjects.add(DeviceItem(DeviceListAdapter.TYPE_NO_DEVICE, "Other Device"))
        } else {
            listTVObjects.addAll(listTvObjectOther)
        }
        return listTVObjects
    }

    /**
     * The suspension ends when the ad callback fires. The isActive check stops a second resume
     * after the coroutine has already resumed or been cancelled, because resuming twice throws.
     */
    private suspend fun showInterWhenClickFunc(screen: String) {
        suspendCancellableCoroutine<Unit> {cont ->
            lifecycleScope.launch{
                interAds.showInterAds(this@ConnectActivity, screen) {
                    if (cont.isActive)cont.resume(Unit)
                }
            }
        }
    }

    /**
     * Every non-null device is added to the controller and the view model. The loaded-device
     * tracking runs only while the saved trackingLoadedDevice flag is false and the controller has
     * not yet tracked a load. Setting isTrackedLoadDevice limits it to one run per controller.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            TVConnectController.getInstance().addLoadedDevice(it)
            if (!SharedPrefsUtil.getInstance().trackingLoadedDevice && !TVConnectController.getInstance().isTrackedLoadDevice){
                TVConnectController.getInstance().isLoadedDevice = true
                TVConnectController.getInstance().isTrackedLoadDevice = true

                IKTrackingHelper.sendTracking("loaded_device")

                val tvType = TVType.getTVTypeConnect(it)
                if (tvType=="Roku"){
                    trackingLoadedTvRoku()
                }
                trackingDeviceLoaded(
                    device.friendlyName ?: "Other",
                    deviceCategory = tvType,
                    nameService = device.connectedServiceNames,
                    it.modelName ?: "Other",
                    manufacturer = device.serviceDescription?.manufacturer ?: "Other",
                    modelDescription = device.serviceDescription?.modelDescription ?: "Other"
                )
            }

            connectViewModel.addDevice(it)
        }
    }

    /**
     * An updated device goes through addDevice again, so the view model decides whether to replace
     * or add it.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let { connectViewModel.addDevice(it) }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let { connectViewModel.removeDevice(it) }
    }

    /**
     * A discovery failure clears the whole list. The adapter then shows the no-device rows for
     * both sections.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        connectViewModel.clearDevice()
    }

    /**
     * This removes the connect listener, the Wi-Fi receiver and the discovery listener registered
     * in setupData and bindView, so no callbacks reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        TVConnect.getInstance().removeListener()
        unregisterReceiver(receiver)
        DiscoveryManager.getInstance().removeListener(this)
    }

    /**
     * Paid users get the ad container hidden. Otherwise the saved config chooses "native" layouts,
     * and "banner" or any other value falls back to banner layouts.
     */
    private fun initAds(){
        if (IapUtils.isPayment()) {
            binding.mainAdsNative.gone()
        } else {
            when (SharedPrefsUtil.getInstance().getTypeAdsConfig()) {
                "banner" -> initBannerAds()
                "native" -> initNativeAds()
                else -> initBannerAds()
            }
        }
    }

    /**
     * This uses the same container as the banner path, with the "connect_native" screen key and
     * the larger layouts.
     */
    private fun initNativeAds() {
        binding.mainAdsNative.showNativeAds(
            screen = "connect_native",
            loadIcon = true,
            layoutShimmerAdsRes = R.layout.native_banner120_shimmer,
            layoutAdsRes = R.layout.native_medium_large
        ) {}
    }

    private fun initBannerAds(){
        binding.mainAdsNative.showNativeAds(
            screen = "connect",
            loadIcon = true,
            layoutShimmerAdsRes = R.layout.layout_custom_native_banner_shimmer,
            layoutAdsRes = R.layout.layout_custom_native_banner_2
        ) {}
    }

    /**
     * The first two constants fill the tracking fields when the error is null, and
     * KEY_IS_FROM_NOTIFICATION is the intent extra read in setupData.
     */
    companion object {
        const val ERROR_CODE_UNKNOWN = 0
        const val MESSAGE_UNKNOWN = "unknown"
        const val KEY_IS_FROM_NOTIFICATION = "is_from_notification"
    }
}
