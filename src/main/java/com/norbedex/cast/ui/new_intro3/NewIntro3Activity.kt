/*
 * Runs a five-page onboarding flow in a ViewPager2 that ends in a purchase or in opening
 * MainActivity. Each page change rewrites the shared header, buttons and progress views. On page 1
 * a self-reposting runnable advances a timer-driven progress value and pauses once to show a
 * turn-on-TV sheet. Network callbacks attach the activity to device discovery, whose results flow
 * through NewIntro3ViewModel into two device lists. Choosing a device starts a connection shown by
 * an overlay, and page 3 serves a bundled image over a local HTTP server to cast it. onDestroy
 * undoes the listeners, callbacks, server and temp file set up along the way.
 */
package com.norbedex.cast.ui.new_intro3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.gson.Gson
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityNewIntroWelcomeBinding
import com.norbedex.cast.databinding.ItemTextDesObBinding
import com.norbedex.cast.databinding.ItemTextTitleObBinding
import com.norbedex.cast.model.IapConfigDto
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService
import com.norbedex.cast.utils.ConnectDeviceListener
import com.norbedex.cast.utils.ServeHTTPD
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVConnect
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.clickHome
import com.norbedex.cast.utils.castMediaPlayer
import com.norbedex.cast.utils.getWiFiAddress
import com.norbedex.cast.utils.convertToListTVObject
import com.norbedex.cast.utils.isRokuDevice
import com.norbedex.cast.utils.initRecyclerViewAdapter
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.visible
import com.norbedex.cast.utils.hideSystemUI
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is its own DiscoveryManager listener, so devices that are added, updated and
 * removed reach the view model. It is registered only while a default network is available (see
 * initConnectChange).
 */
@AndroidEntryPoint
class NewIntro3Activity : Hilt_NewIntro3Activity<ActivityNewIntroWelcomeBinding>(), DiscoveryManagerListener {
    /**
     * State is read as a snapshot of state.value at the moment a page or payment step needs it.
     * Nothing in this class collects the flow to re-render on change.
     */
    private val viewModel: NewIntro3ViewModel by viewModels()

    /**
     * Created on first access in setupViewPager. An unsynchronized lazy is used because that
     * access happens on the main thread.
     */
    private val fragmentAdapter by lazy(LazyThreadSafetyMode.NONE) { NewIntro3Adapter(supportFragmentManager, lifecycle) }
    /**
     * Main-thread handler that drives the progress runnable. onDestroy clears every message queued
     * on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 20 × 0.2 = 4. The first tick adds 0.22 and shows 4.22 as "4%".
     */
    private var progressStatus: Float = BASE_PROCESS * 20
    /**
     * Captured when the activity object is constructed. Price-load tracking reports the
     * milliseconds elapsed since then.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Keeps the turn-on-TV sheet to one showing per activity instance, even though the runnable
     * stays above 25% after it resumes.
     */
    private var isShowedDialog = false
    /**
     * Dismissing the sheet resumes the progress ticks where they paused. Connecting instead sets
     * skipScreen, stops the ticks and jumps to page 4 without animation, then refreshes the
     * indicator for that jump.
     */
    private val turnOnTvDialog: TurnOnTVBottomSheetDialog by lazy(LazyThreadSafetyMode.NONE) {
        TurnOnTVBottomSheetDialog.newInstance(
            onDismiss = {
                handler.postDelayed(updateCountRunnable, DELAY_PROGRESS)
            }, onConnected = {
                skipScreen = true
                handler.removeCallbacks(updateCountRunnable)
                binding.viewPager.setCurrentItem(4, false)
                binding.indicatorView.notifyDataChanged()
            })
    }
    /**
     * Once true, onPageSelected ignores every page except 4. A finished progress run then no
     * longer moves to page 2.
     */
    private var skipScreen = false
    /**
     * Name sent with the onCreate tracking event in setupData.
     */
    private var screenName: String = "new_intro_3"

    /**
     * Both device adapters send clicks to handleConnectDevice. When no Roku device is found, this
     * adapter becomes the only visible list and holds all devices.
     */
    private val rokuDeviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewIntro3DeviceAdapter {
            handleConnectDevice(it)
        }
    }
    private val otherDeviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewIntro3DeviceAdapter {
            handleConnectDevice(it)
        }
    }

    /**
     * Null until page 3 starts a server. onDestroy stops whichever instance was assigned last.
     */
    private var serveHTTPD: ServeHTTPD? = null

    /**
     * Kept so onDestroy can unregister exactly the callback registered in initConnectChange.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Injected by Hilt and passed to RokuControlService when a Roku device is chosen.
     */
    @Inject
    lateinit var gson: Gson

    override fun onInflateView(inflater: LayoutInflater): ActivityNewIntroWelcomeBinding {
        return ActivityNewIntroWelcomeBinding.inflate(inflater)
    }

    /**
     * Dispatches the product id stored by handleNextScreen. The orderId3 product goes through a
     * one-time purchase, while orderId1 and orderId2 go through subscription, each with its cached
     * price text and handlePaid as the completion. The branches compare against the current var
     * values, so they follow any ids replaced in initBilling. An id matching none of the three
     * starts nothing.
     */
    private fun startPay() {
        if (viewModel.state.value.selectedProductId == null) return
        when (viewModel.state.value.selectedProductId) {
            orderId3 -> {
                IkmSdkManager.handlePurchase(
                    activity = this,
                    productId = orderId3,
                    lifecycleOwner = this,
                    price = viewModel.state.value.lifeTimePrice,
                    screenName = "premium_default",
                    onCompleted = ::handlePaid
                )
            }

            orderId1 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId1,
                    lifecycleOwner = this,
                    price = viewModel.state.value.weeklyPrice,
                    screenName = "premium_default",
                    onCompleted = ::handlePaid
                )
            }

            orderId2 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId2,
                    lifecycleOwner = this,
                    price = viewModel.state.value.monthlyPrice,
                    screenName = "premium_default",
                    onCompleted = ::handlePaid
                )
            }
        }

    }

    /**
     * Default ids for the three products: orderId1 is paired with the weekly price, orderId2 with
     * the monthly price and orderId3 with the lifetime price. They are vars because initBilling
     * may replace them before any price lookup or purchase.
     */
    private var orderId1 = "sub_weekly_699"
    private var orderId2 = "sub_monthly_999"
    private var orderId3 = "one_pay"

    /**
     * One tick of the progress counter, posted every DELAY_PROGRESS ms. Below 50% the step grows
     * with progress; above it, the step shrinks toward 0.2 as 100 nears. For example, at 4 the
     * step is 4/200 + 0.2 = 0.22, and at 60 it is 40/200 + 0.2 = 0.4. The first tick at or past
     * 25% shows the sheet and stops posting. Reaching 100 hides the counter and moves to page 2.
     */
    private val updateCountRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // A tick can still run after the activity has ended, and returning here keeps it from
            // touching binding.
            if (isFinishing || isDestroyed) return
            if (progressStatus >= 100F) {
                gone(binding.clProgress)
                gone(binding.tvProgress)
                handler.removeCallbacks(this)
                // Skipped when the sheet's connect callback has already jumped to page 4.
                if (!skipScreen) binding.viewPager.setCurrentItem(2)
            } else {
                val process = if (progressStatus < 50F) {
                    (progressStatus / 200) + BASE_PROCESS
                } else {
                    ((100F - progressStatus) / 200) + BASE_PROCESS

                }
                progressStatus += process
                // The shown value is truncated, so 24.9 displays as "24%".
                binding.tvProgress.text = "${progressStatus.toInt()}%"
                if (!isShowedDialog && progressStatus >= SHOW_DIALOG_PERCENT) {
                    turnOnTvDialog.show(
                        supportFragmentManager,
                        TurnOnTVBottomSheetDialog::class.java.name
                    )
                    // Clears FLAG_NOT_FOCUSABLE on the sheet's window, when that window already
                    // exists, so the sheet can take input focus.
                    turnOnTvDialog.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    isShowedDialog = true
                    // Posting stops here. Only the sheet's onDismiss posts the runnable again.
                    handler.removeCallbacks(this)
                } else {
                    // The bar moves only on ticks that do not open the sheet, so it holds its last
                    // value while the sheet is up.
                    binding.progress.setCurrentProgress(progressStatus)
                    handler.postDelayed(this, DELAY_PROGRESS)
                }
            }
        }
    }

    /**
     * Completion for both purchase paths. billingResult.first is the success flag; the Int in
     * second is not read here. On success it logs the purchase events, marks the app as paid and
     * opens MainActivity. On failure it stays on the page and only logs the expired-premium case.
     */
    fun handlePaid(
        billingResult: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (billingResult.first) {
            FirebaseTracking.trackPurchase1(
                this,
                FirebaseTracking.SUCCESS,
                viewModel.state.value.selectedProductId,
                "intro_3",
                screenName
            )

            trackingPremiumPurchaseSuccess(
                premiumScreenName = screenName,
                productId = productId,
                productType = productType,
                price = price
            )
            // free_trial is logged only for the orderId1 product and only while the tier-3 flag is
            // unset.
            if (viewModel.state.value.selectedProductId == orderId1 && !SharedPrefsUtil.getInstance()
                    .getCheckTier3()
            ) {
                FirebaseTracking.logEvent(this, "free_trial")
            }
            // Evaluated before setPayment(true) below, so it catches a user who held a
            // subscription before but is not marked as paid now. Moved after that call, the
            // condition could not be true.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    FirebaseTracking.SUCCESS,
                    viewModel.state.value.selectedProductId
                )
            }
            FirebaseTracking.logEvent(this, "in_app_purchase_custom")
            // Set before leaving, so later reads of IapUtils.isPayment() see the purchase.
            IapUtils.setPayment(true)
            gotoMainScreen()
        } else {
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    "fail",
                    viewModel.state.value.selectedProductId
                )
            }
        }

    }

    /**
     * Entry point for the screen's setup. The connection listener stores a successful device in
     * TVConnectController before updating the overlay. onBackPressed reads that field later to
     * decide whether page 3 is skipped.
     */
    override fun setupData(savedInstanceState: Bundle?) {
        FirebaseTracking.trackOnCreate(this, screenName, false)
        hideSystemUI(this)
        initConnectChange()
        setUpBinding()
        setupViewPager()
        // The same listener handles every connection started by handleConnectDevice, and onDestroy
        // removes it.
        TVConnect.getInstance().addDeviceListener(object :
            ConnectDeviceListener {
            override fun onSuccess(connectableDevice: ConnectableDevice) {
                TVConnectController.getInstance().connectableDevice = connectableDevice
                checkConnected()
                IKTrackingHelper.sendTracking("connected_device")
            }

            override fun onFail(connectableDevice: ConnectableDevice?, error: ServiceCommandError?) {
                checkConnected()
            }
        })
        // Runs after the pager is set up. Prices arrive asynchronously and are read from the view
        // model only when page 4 or startPay needs them.
        initBilling()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        when (binding.viewPager.currentItem) {
            0, 1 -> {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }

            3 -> {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }

            2 -> {
                if (TVConnectController.getInstance().connectableDevice == null) {
                    binding.viewPager.setCurrentItem(4)
                } else {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                }
            }

            else -> gotoMainScreen()
        }
    }

    /**
     * finish() keeps the intro out of the back stack once MainActivity opens.
     */
    private fun gotoMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Chooses the three product ids first, because every price request below uses the current
     * values. With the testing-segment flag set, HIGH and LOW select fixed segment ids and any
     * other segment falls back to the stored config. Without the flag the stored config is always
     * used. Three asynchronous requests then fill the lifetime, monthly and weekly price text.
     * Only the lifetime request reports timing and network status, and a failure of the other two
     * leaves those prices as they were.
     */
    private fun initBilling() {
        if (SharedPrefsUtil.getInstance().getTestingSegment()) {
            when (SharedPrefsUtil.getInstance().getSegmentUser()) {
                "HIGH" -> {
                    orderId1 = "weekly_segment_high"
                    orderId2 = "month_segment_high"
                    orderId3 = "lifetime_segment_high"
                }

                "LOW" -> {
                    orderId1 = "weekly_segment_low"
                    orderId2 = "month_segment_low"
                    orderId3 = "lifetime_segment_low"
                }

                else -> {
                    getDataConfig()
                }
            }
        } else {
            getDataConfig()
        }
        // lấy giá One Time Uses
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPricePurchase(orderId3, object : IKBillingValueListener {
            override fun onError(error: IKBillingError) {
                // Measured from activity construction, not from the request start, so the reported
                // time includes screen setup.
                val duration = System.currentTimeMillis() - startTime
                val networkStatus = SharedPrefsUtil.getInstance().getInternetStatus()

                trackingSdkLoadPrice(
                    loadStatus = "fail",
                    loadTime = duration,
                    internetStatus = networkStatus,
                    errorDetail = error.message
                )
            }

            override fun onResult(price: String, salePrice: String) {
                viewModel.setLifeTimePrice(price)


                val duration = System.currentTimeMillis() - startTime
                val networkStatus = SharedPrefsUtil.getInstance().getInternetStatus()

                trackingSdkLoadPrice(
                    loadStatus = "success",
                    loadTime = duration,
                    internetStatus = networkStatus,
                    errorDetail = null
                )
            }

        })

        IkmSdkManager.getSubscriptionDetail(
            orderId2,
            object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(value: SdkProductDetails?) {
                    // A null details object stores an empty price text in place of any earlier
                    // value.
                    viewModel.setMonthlyPrice(value?.priceText ?: "")
                }

                override fun onError(error: IKBillingError) {
                }
            })
        // get giá weekly hàng tuần
        IkmSdkManager.getPriceSubscribe(orderId1, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                viewModel.setWeeklyPrice(price)
            }

            override fun onError(error: IKBillingError) {
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        val list: MutableList<IapConfigDto>? = SharedPrefsUtil.getInstance().getIapConfig()
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                when (it.frame) {
                    "frame1" -> {
                        orderId1 = it.orderId
                    }

                    "frame2" -> {
                        orderId2 = it.orderId

                    }

                    "frame3" -> {
                        orderId3 = it.orderId

                    }
                }
            }
        }
    }

    /**
     * Shows the connecting overlay, records the selection and starts the connection. The outcome
     * arrives through the listener added in setupData. Only the first entry of arrType decides the
     * Roku check, and it also supplies the IP given to RokuControlService along with the phone's
     * Wi-Fi address. getOrNull means an empty arrType gives null instead of an index error.
     */
    private fun handleConnectDevice(tvObject: TVObject) {
        showLoading()
        viewModel.selectDevice(tvObject)
        TVConnect.getInstance().connectDevice(lifecycleScope, this, tvObject)
        if (TVType.getTVTypeConnect(tvObject.arrType.getOrNull(0)) == "Roku") {
            RokuControlService.initialize(
                tvObject.arrType.getOrNull(0)?.ipAddress ?: "",
                getWiFiAddress(this),
                gson
            )
        }
    }


    /**
     * Runs for both outcomes of a connection attempt. The work is wrapped in runOnUiThread, so the
     * view changes happen on the main thread whichever thread delivers the callback. The overlay
     * hides itself when the connected animation ends.
     */
    private fun checkConnected() {
        runOnUiThread {
            visible(binding.rlConnect)
            gone(binding.lottieLoading)
            visible(binding.lottieConnected)
            binding.tvStatusConnect.text = getString(R.string.connected)
            binding.lottieConnected.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    gone(binding.rlConnect)
                }
            })
            binding.lottieConnected.playAnimation()
        }
    }

    /**
     * Shows the overlay with the loading animation and "connecting" text, which stay until a
     * connection callback calls checkConnected.
     */
    private fun showLoading() {
        visible(binding.rlConnect)
        visible(binding.lottieLoading)
        gone(binding.lottieConnected)
        binding.tvStatusConnect.text = getString(R.string.connecting)
    }


    /**
     * Called only when page 2 is selected, so it renders the device list as it was at that moment.
     * An empty list schedules a jump to page 4 after 400 ms in lifecycleScope, which is cancelled
     * if the activity is destroyed first. Devices are split by isRokuDevice. If any Roku device
     * exists, both lists show with Roku devices first. If none do, the first list is relabelled as
     * other devices and holds every device, and the second list is hidden.
     */
    private fun handleUiState(obStateUp: NewIntro3UiState) {
        if (obStateUp.listDevice.isEmpty()) {
            lifecycleScope.launch {
                delay(DELAY_400)
                binding.viewPager.setCurrentItem(4)
            }
        }
        val (rokuDevices, otherDevices) = obStateUp.listDevice.partition {
            it.isRokuDevice()
        }
        if (rokuDevices.isNotEmpty()) {
            visible(binding.groupDeviceList)
            rokuDeviceAdapter.submitList(rokuDevices.convertToListTVObject())
            otherDeviceAdapter.submitList(otherDevices.convertToListTVObject())
        } else {
            visible(binding.tvRokuDevice)
            visible(binding.rcvList)
            binding.tvRokuDevice.text = getString(R.string.other_devices)
            rokuDeviceAdapter.submitList(obStateUp.listDevice.convertToListTVObject())
            gone(binding.tvOtherDevice)
            gone(binding.rcvOtherDevice)
        }
    }

    /**
     * Swiping is disabled, so pages change only through the next button, back handling, the home
     * area and the sheet callbacks. Each selection rewrites the shared header text and toggles the
     * activity's controls.
     */
    private fun setupViewPager() {
        with(binding.viewPager) {
            adapter = fragmentAdapter
            setPageTransformer(FadePageTransformer())
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The last page (premium offer) is set up even when the intro was skipped
                    if (skipScreen && position != 4) return
                    // Pages: 0 welcome, 1 progress, 2 device list, 3 cast demo, 4 premium offer
                    when (position) {
                        0 -> {
                            binding.btnNext.text = getString(R.string.get_stared)
                            gone(binding.indicatorView)
                            gone(binding.textTitleSwitcher)
                            gone(binding.textDescSwitcher)
                            visible(binding.tvDescLow)
                            binding.tvDescLow.text = getString(R.string.des_low_1)
                            visible(binding.tvTitleLow)
                            binding.tvTitleLow.text = getString(R.string.title_low_1)
                        }

                        1 -> {
                            gone(binding.tvTitleLow)
                            gone(binding.tvDescLow)
                            visible(binding.textTitleSwitcher)
                            visible(binding.textDescSwitcher)
                            gone(binding.btnNext)
                            visible(binding.clProgress)
                            visible(binding.tvProgress)
                            (binding.viewPager as ViewPager2).handler.post(updateCountRunnable)
                            visible(binding.indicatorView)
                            binding.textTitleSwitcher.setText(getString(R.string.title_high_2))
                            binding.textDescSwitcher.setText(getString(R.string.des_high_2))
                        }

                        2 -> {
                            binding.btnNext.text = getString(R.string.next)
                            visible(binding.indicatorView)
                            visible(binding.groupDeviceList)
                            binding.textTitleSwitcher.setText(getString(R.string.title_high_3))
                            binding.textDescSwitcher.setText(getString(R.string.des_high_3))
                            // Renders the devices found so far. Devices discovered after this
                            // point are stored in the view model but not shown until page 2 is
                            // selected again.
                            handleUiState(viewModel.state.value)
                            visible(binding.imvLoading)

                        }

                        3 -> {
                            castMedia()
                            gone(binding.imvLoading)
                            visible(binding.btnNext)
                            gone(binding.groupDeviceList)
                            binding.btnNext.text = getString(R.string.txt_continue_lowcase)

                            visible(binding.indicatorView)
                            binding.textTitleSwitcher.setText(getString(R.string.title_high_4))
                            binding.textDescSwitcher.setText(getString(R.string.des_high_4))
                            // The blur view samples the content root and uses the window
                            // background as its clear drawable, with a radius of 20.
                            val decorView: View = window.decorView
                            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
                            val windowBackground = decorView.background
                            binding.blurView.setupWith(rootView)
                                .setFrameClearDrawable(windowBackground).setBlurRadius(20f)

                        }

                        // The low description is formatted with whatever weekly price the view
                        // model holds when this page is selected.
                        4 -> {
                            gone(binding.imvLoading)
                            gone(binding.groupDeviceList)
                            visible(binding.btnNext)
                            binding.btnNext.text = getString(R.string.txt_continue_lowcase)
                            binding.textTitleSwitcher.setText(getString(R.string.title_high_5))
                            binding.textDescSwitcher.setText(getString(R.string.des_high_5))
                            binding.tvDescLow.text = getString(R.string.des_low_5)
                                .format(viewModel.state.value.weeklyPrice)
                            visible(binding.tvViewAllPlans)
                            visible(binding.tvDescLow)
                            visible(binding.imvPremiumV2ActExit)
                        }
                    }
                }
            })
        }
    }

    /**
     * Discovery results reach the activity only while a default network is up. The listener is
     * added on onAvailable and removed on onLost.
     */
    private fun initConnectChange() {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object :
            ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                DiscoveryManager.getInstance().addListener(this@NewIntro3Activity)
            }


            override fun onLost(network: Network) {
                DiscoveryManager.getInstance()

                    .removeListener(this@NewIntro3Activity)
            }
        }
        networkCallback = callback
        connectivityManager.registerDefaultNetworkCallback(callback)
    }


    /**
     * Sets up the views and click handlers once from setupData.
     */
    private fun setUpBinding() = binding.apply {
        btnNext.onClick {
            handleNextScreen()
        }
        with(binding.indicatorView) {
            setSliderWidth(
                resources.getDimension(R.dimen._16sdp),
                resources.getDimension(R.dimen._48sdp)
            )
            setSliderHeight(resources.getDimension(R.dimen._4sdp))
            setSlideMode(0)
            setIndicatorStyle(4)
            // Five indicator slots, one for each pager page 0 to 4.
            setPageSize(5)
            setupWithViewPager(binding.viewPager)
            notifyDataChanged()
            // The switchers need their factories before any setText, and the first setText on them
            // happens when page 1 is selected.
            textTitleSwitcher.setFactory {
                ItemTextTitleObBinding.inflate(LayoutInflater.from(this@NewIntro3Activity))
                    .root
            }
            textDescSwitcher.setFactory {
                ItemTextDesObBinding.inflate(LayoutInflater.from(this@NewIntro3Activity)).root
            }
            val fadeOut = AnimationUtils.loadAnimation(this@NewIntro3Activity, R.anim.fade_out)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            val fadeIn = AnimationUtils.loadAnimation(this@NewIntro3Activity, R.anim.fade_in_move)
            // Both switchers share the same Animation objects, so the title and description fade
            // together.
            textTitleSwitcher.outAnimation = fadeOut
            textDescSwitcher.outAnimation = fadeOut
            textTitleSwitcher.inAnimation = fadeIn
            textDescSwitcher.inAnimation = fadeIn

            // Completes the tap-home step of page 3. It sends the home action through clickHome,
            // jumps to page 4 and removes the overlay that showRemoteAnimation added.
            homeClickArea.onClick { view ->
                clickHome(this@NewIntro3Activity, lifecycleScope)
                binding.viewPager.setCurrentItem(4)
                goneRemoteAnimation()
                textTitleSwitcher.setText(getString(R.string.title_high_5))
                textDescSwitcher.setText(getString(R.string.des_high_5))
                visible(binding.btnNext)
            }
            imvPremiumV2ActExit.onClick {
                gotoMainScreen()
            }
        }
        // The sheet's free-trial choice clicks btnNext, so on page 4 it starts payment for the
        // plan selected in the view model.
        binding.tvViewAllPlans.onClick {
            PaymentBottomSheetDialog.show(
                fm = supportFragmentManager,
                onClickFreeTrial = {
                    binding.btnNext.performClick()
                },
                onDismiss = {})
        }
        rcvList.initRecyclerViewAdapter(rokuDeviceAdapter)
        rcvOtherDevice.initRecyclerViewAdapter(otherDeviceAdapter)
    }


    /**
     * Next-button action. Pages 0 to 2 advance; page 3 shows the remote overlay and waits for the
     * home tap. Page 4 maps selectedPlan to a product: 0 gives orderId1, 1 gives orderId3, 2 gives
     * orderId2 and any other value gives orderId1. It then calls startPay.
     */
    private fun handleNextScreen() {
        when (binding.viewPager.currentItem) {
            0, 1, 2 -> {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }

            3 -> {
                showRemoteAnimation()
            }

            4 -> {
                val orderId = when (viewModel.state.value.selectedPlan) {
                    0 -> orderId1
                    2 -> orderId2
                    1 -> orderId3
                    else -> orderId1
                }
                viewModel.selectProductId(orderId)
                startPay()
            }

            else -> return
        }
    }

    /**
     * Runs each time page 3 is selected. It starts the local server on port 8093, or on a random
     * free port from 8000 to 8998 if that start throws IOException. It then copies the bundled
     * image into the cache file and casts it using the port the server reports.
     */
    private fun castMedia() {
        try {
            serveHTTPD = ServeHTTPD(SERVER_PORT, cacheDir)
            serveHTTPD?.start()
        } catch (io: IOException) {
            val newPort = nextFreePort(8000, 999)
            serveHTTPD = ServeHTTPD(newPort, cacheDir)
            serveHTTPD?.start()
        }
        val tempFile = File(cacheDir, TEMP_FILE_NAME)
        resources.openRawResource(R.raw.image_cast).use { inputStream ->
            tempFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        castMediaPlayer(
            path = tempFile.path,
            "intro_3",
            context = this,
            scope = lifecycleScope,
            port = serveHTTPD?.myPort ?: SERVER_PORT
        )
    }

    /**
     * Hides the next button, leaving the home area shown here as the only way forward.
     * goneRemoteAnimation reverses each of these toggles.
     */
    private fun showRemoteAnimation() = binding.apply {
        visible(imgRemote)
        imgRemote.playAnimation()
        gone(btnNext)
        visible(blurView)
        visible(tvTapHome)
        visible(homeClickArea)
    }

    private fun goneRemoteAnimation() = binding.apply {
        gone(imgRemote)
        imgRemote.cancelAnimation()
        gone(blurView)
        gone(tvTapHome)
        visible(btnNext)
        gone(homeClickArea)
    }

    companion object {
        /**
         * Base step added on every tick, and the seed of the starting value 20 × 0.2 = 4.
         */
        private const val BASE_PROCESS: Float = 0.2f
        private const val SHOW_DIALOG_PERCENT: Float = 25f
        private const val DELAY_400: Long = 400
        private const val DELAY_PROGRESS: Long = 1
        private const val SERVER_PORT = 8093
        private const val TEMP_FILE_NAME = "temp_cast_image.png"
    }

    /**
     * The loaded_device event is sent only the first time a device is found while the stored flag
     * is unset. Because the flag is persisted, the event does not repeat on later launches.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device ?: return
        if (!SharedPrefsUtil.getInstance().getTrackingLoadedDevice()) {
            SharedPrefsUtil.getInstance().setTrackingLoadedDevice(true)
            IKTrackingHelper.sendTracking("loaded_device")
        }
        viewModel.addDevice(device)
    }

    /**
     * Updates go through addDevice, the same path as newly found devices.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device ?: return
        viewModel.addDevice(device)
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device ?: return
        viewModel.removeDevice(device)
    }

    /**
     * nextInt(to) returns 0 to to − 1, so nextFreePort(8000, 999) picks ports from 8000 to 8998.
     * It keeps drawing random candidates until one binds, with no limit on attempts.
     */
    private fun nextFreePort(from: Int, to: Int): Int {
        val random = Random()
        var port = random.nextInt(to) + from
        while (!isLocalPortFree(port)) {
            port = random.nextInt(to) + from
        }
        return port
    }

    /**
     * Probes the port by binding a ServerSocket and closing it at once. Any IOException counts as
     * the port being taken.
     */
    private fun isLocalPortFree(port: Int): Boolean {
        return try {
            ServerSocket(port).close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * A discovery failure empties the stored device list.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        viewModel.clearDevice()
    }

    /**
     * Releases what setupData and castMedia created: the connection listener, the discovery
     * listener, the network callback, queued ticks and delayed posts, the HTTP server and the
     * copied image file.
     */
    override fun onDestroy() {
        super.onDestroy()
        TVConnect.getInstance().removeListener()
        DiscoveryManager.getInstance().removeListener(this)
        networkCallback?.let {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        handler.removeCallbacks(updateCountRunnable)
        // Passing null drops every pending message on this handler, including ticks reposted by
        // the sheet's onDismiss.
        handler.removeCallbacksAndMessages(null)
        serveHTTPD?.stop()
        val tempFile = File(cacheDir, TEMP_FILE_NAME)
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }
}
