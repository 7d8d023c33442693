/*
 * Runs a four-page onboarding flow (welcome, turn on TV, device search with a progress counter,
 * done) on a swipe-locked ViewPager2. A single Next button and the back button move between pages,
 * and the flow ends in AllSetActivity. While a default network is available, device discovery
 * callbacks fill the view model's device list, and the progress runnable reads that list once it
 * reaches 100%. Pressing Next with a selected device connects through TVConnect, and its listener
 * plays the connected animation and jumps to the done page. On the done page, Next starts a
 * subscription purchase whose product id comes from a tier flag or the stored IAP config, and
 * handlePaid records the result.
 */
package com.norbedex.cast.ui.new_intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityNewIntroBinding
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.ConnectDeviceListener
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVConnect
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.visible

class NewIntroActivity : BaseActivity(), DiscoveryManagerListener {

    /**
     * Percentage shown on the search page, raised by 0.2 per tick; reaching 100 takes roughly 500
     * ticks, about 4 seconds at 8 ms each, plus scheduling delay.
     */
    private var progressStatus: Float = 0f
    /**
     * Bound to the main looper, so the runnable can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var connectivityCallback: ConnectivityManager.NetworkCallback? = null

    // Advances the loading progress; once full, either skips ahead or offers to connect to a found device
    private val runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Past 100 the runnable keeps re-posting itself every second, so the device-list check
            // repeats until the done page or onDestroy removes it. An empty list at any such check
            // ends onboarding through gotoAllSet.
            if (progressStatus >= 100f) {
                gone(binding.clProgress)
                gone(binding.tvProgress)
                if (viewModel.state.value.listDevice.isEmpty()) {
                    gotoAllSet()
                } else {
                    visible(binding.btnNext)
                    binding.btnNext.text = getString(R.string.connect)
                    viewModel.doneProgress()
                }
                handler.postDelayed(this, 1000)
                return
            }
            progressStatus += 0.2f
            // The integer cast truncates, so 37.8 displays as "37%".
            binding.tvProgress.text = "${progressStatus.toInt()}%"
            binding.progress.setCurrentProgress(progressStatus)
            handler.postDelayed(this, DELAY_PROGRESS)

        }
    }

    private val viewModel: NewIntroViewModel by viewModels()

    /**
     * Used when the tier-3 flag is set; its price is also fetched in onCreate to fill priceText.
     */
    private val idPriceWeekly = "trial_7_day_weekly"
    /**
     * Set to false in initBilling when the billing service is unavailable.
     */
    private var mIsBillingIabServiceAvailable: Boolean = true
    /**
     * Holds the id last passed to startPayment so handlePaid can report it.
     */
    private var mSelectProductId = ""
    private val screenName = "new_intro"
    /**
     * Filled asynchronously by the weekly price query and stays empty until that query returns.
     */
    private var priceText = ""

    /**
     * Assigned in onCreate before any listener or runnable that reads it can run.
     */
    private lateinit var binding: ActivityNewIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseTracking.trackOnCreate(this, screenName, false)
        // Runs before the click listener is attached, so orderId is already resolved by the time
        // the done page can be reached.
        initBilling()
        binding.btnNext.setOnClickListener {
            when (binding.viewPager.currentItem) {
                WELCOME_TAB, TURN_ON_TAB -> {
                    binding.viewPager.setCurrentItem(
                        binding.viewPager.currentItem + 1,
                        true
                    )
                }

                CONNECT_TAB -> {
                    FirebaseTracking.trackNewOnboard(
                        "start_connect",
                        "connect",
                        "onboarding"
                    )
                    // With no device selected, Next skips the connection and goes straight to the
                    // done page.
                    val device = viewModel.state.value.selectedDevice
                    if (device != null) {
                        showLoading()
                        // The outcome arrives through the device listener registered below, not
                        // through a return value.
                        TVConnect.getInstance().connectDevice(lifecycleScope, this, device)
                    } else {
                        binding.viewPager.setCurrentItem(
                            binding.viewPager.currentItem + 1,
                            true
                        )
                    }
                }

                DONE_TAB -> {
                    FirebaseTracking.trackNewOnboard(
                        "start_purchase",
                        "purchase",
                        "onboarding"
                    )
                    // The tier-3 flag picks the weekly product; otherwise the purchase uses the
                    // orderId chosen by getAmountSubscribe.
                    if (SharedPrefsUtil.getInstance().checkTier3) {
                        startPayment(idPriceWeekly)
                    } else {
                        startPayment(orderId)
                    }
                }


            }
        }
        initConnectChange()
        initViewPager()
        // A failure also calls checkConnected, so either outcome plays the connected animation and
        // moves to the done page.
        TVConnect.getInstance().addDeviceListener(object : ConnectDeviceListener {
            override fun onSuccess(device: ConnectableDevice) {
                // Stores the connected device in the shared TVConnectController instance.
                TVConnectController.getInstance().connectableDevice = device
                checkConnected()
                IKTrackingHelper.sendTracking("connected_device")
            }

            override fun onFail(
                device: ConnectableDevice?,
                error: ServiceCommandError?
            ) {
                checkConnected()
            }
        })
        IkmSdkManager.getPriceSubscribe(
            idPriceWeekly,
            object : IKBillingValueListener {
                override fun onResult(checkoutPrice: String, price: String) {
                    priceText = checkoutPrice
                }

                // Errors are ignored, which leaves priceText empty.
                override fun onError(error: IKBillingError) {

                }
            }
        )
        // On the first two pages, back moves forward one page; on the search or done page it ends
        // onboarding.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (binding.viewPager.currentItem) {
                    WELCOME_TAB, TURN_ON_TAB -> {
                        binding.viewPager.setCurrentItem(
                            binding.viewPager.currentItem + 1,
                            true
                        )
                    }

                    CONNECT_TAB -> {
                        gotoAllSet()
                    }

                    DONE_TAB -> {
                        gotoAllSet()
                    }


                }
            }

        })
    }

    private fun startPayment(idPrice: String) {
        // Recorded before the purchase starts so the callback can report which product was chosen.
        mSelectProductId = idPrice
        IkmSdkManager.handleSubscribe(
            this,
            idPrice,
            this,
            priceText,
            screenName,
            this::handlePaid
        )
    }

    /**
     * Callback passed to handleSubscribe. Only isPaid.first decides the branch, and the Int in the
     * pair is not read. Success marks the user as paid through IapUtils but does not navigate
     * away.
     */
    internal fun handlePaid(
        isPaid: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (isPaid.first) {
            FirebaseTracking.trackPurchase(
                this,
                "success",
                mSelectProductId,
                screenName,
                orderId,
                "premium_intro"
            )
            trackingPremiumPurchaseSuccess(screenName, productId, price, productType)
            FirebaseTracking.trackNewOnboard(
                "success",
                "purchase",
                "onboarding"
            )
            IapUtils.setPayment(true)
        } else {
            FirebaseTracking.trackNewOnboard(
                "fail",
                "purchase",
                "onboarding"
            )
        }
    }

    private fun initViewPager() {
        val adapter = NewIntroAdapter(supportFragmentManager, lifecycle).apply {
            addFragment(
                NewIntroFragment.newInstance(
                    TypeIntro.WELCOME
                )
            )
            addFragment(
                NewIntroFragment.newInstance(
                    TypeIntro.TURN_ON
                )
            )
            addFragment(
                NewIntroFragment.newInstance(
                    TypeIntro.CONNECT_LOADING
                )
            )
            addFragment(
                NewIntroFragment.newInstance(
                    TypeIntro.DONE
                )
            )
        }
        binding.viewPager.adapter = adapter
        // With swiping disabled, pages change only through Next, back, or the end of the connected
        // animation.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    WELCOME_TAB -> {
                        binding.btnNext.text = getString(R.string.get_start)
                        FirebaseTracking.trackNewOnboard(
                            "welcome",
                            "screen",
                            "screen_active"
                        )
                    }

                    TURN_ON_TAB -> {
                        binding.btnNext.text = getString(R.string.txt_continue_lowcase)
                        FirebaseTracking.trackNewOnboard(
                            "turn_on_tv",
                            "screen",
                            "screen_active"
                        )
                    }

                    // Hides Next and starts the progress runnable; Next reappears only when the
                    // runnable finds devices at 100%.
                    CONNECT_TAB -> {
                        gone(binding.btnNext)
                        visible(binding.clProgress)
                        visible(binding.tvProgress)
                        handler.post(runnable)
                        FirebaseTracking.trackNewOnboard(
                            "loading_device",
                            "screen",
                            "screen_active"
                        )
                    }

                    DONE_TAB -> {
                        // Stops the runnable so it cannot call gotoAllSet or doneProgress after
                        // the done page is shown.
                        handler.removeCallbacks(runnable)
                        binding.btnNext.text = getString(R.string.txt_continue_lowcase)
                        gone(binding.rlConnect)
                        // Re-enables the button that showLoading disabled during a connection
                        // attempt.
                        binding.btnNext.isEnabled = true
                        FirebaseTracking.trackNewOnboard(
                            "all_set",
                            "screen",
                            "screen_active"
                        )
                    }

                }

            }

        })

        // Binds the page indicator to the pager after the adapter is set, so it can read the page
        // count.
        binding.indicatorView.apply {
            setSliderWidth(resources.getDimension(R.dimen._28sdp))
            setSliderHeight(resources.getDimension(R.dimen._4sdp))
            setupWithViewPager(binding.viewPager)
            notifyDataChanged()
        }

    }

    private fun initBilling() {
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
    }

    /**
     * Starts from the default id, then each "new_iap" entry in the stored config overwrites it, so
     * the last match wins. For example, entries "a" and "b" leave orderId as "b".
     */
    private fun getAmountSubscribe() {
        orderId = "sub_yearly_none_trial"
        val iapModel = SharedPrefsUtil.getInstance().iapConfig
        iapModel?.takeIf { data ->
            data.isNotEmpty()
        }?.forEach { model ->
            when (model.frame) {
                "new_iap" -> {
                    orderId = model.orderId
                }
            }
        }

        // An entry with an empty orderId falls back to the default rather than leaving the
        // purchase without a product.
        if (orderId.isEmpty()) {
            orderId = "sub_yearly_none_trial"
        }
    }


    override fun getIdLayout(): Int {
        return R.layout.activity_new_intro
    }

    override fun bindView() {
    }

    override fun initData() {
    }

    /**
     * Removes the runnable, the connection listener, the network callback and the discovery
     * listener, so none of them can reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
        TVConnect.getInstance().removeListener()
        connectivityCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        connectivityCallback = null
        DiscoveryManager.getInstance().removeListener(this)
    }

    /**
     * Only the first device ever found sends the "loaded_device" event, because the preference
     * flag persists across launches; each device is still added to the view model.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            if (!SharedPrefsUtil.getInstance().trackingLoadedDevice){
                SharedPrefsUtil.getInstance().trackingLoadedDevice = true
                IKTrackingHelper.sendTracking("loaded_device")
            }
            viewModel.addDevice(it)
        }
    }

    /**
     * Updates go through addDevice as well, so the view model receives both new and changed
     * devices through the same call.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            viewModel.addDevice(it)
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            viewModel.removeDevice(it)
        }
    }

    /**
     * Clearing the list means the next progress check at 100% routes to AllSetActivity.
     */
    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?
    ) {
        viewModel.clearDevice()
    }

    /**
     * Ties discovery to network availability: the listener is added when a default network appears
     * and removed when it is lost.
     */
    private fun initConnectChange() {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                DiscoveryManager.getInstance().addListener(this@NewIntroActivity)
            }

            override fun onLost(network: Network) {
                DiscoveryManager.getInstance().removeListener(this@NewIntroActivity)
            }
        }
        val connectManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback is kept so it can be unregistered in onDestroy.
        connectivityCallback = networkCallback
        connectManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Runs on the UI thread because it is called from the connection listener; each call adds
     * another end listener to the animation.
     */
    private fun checkConnected() {
        runOnUiThread {
            visible(binding.rlConnect)
            gone(binding.lottieLoading)
            visible(binding.lottieConnected)
            binding.tvStatusConnect.text = getString(R.string.connected)
            binding.lottieConnected.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The end of the connected animation is what moves the pager to the done page.
                    binding.viewPager.currentItem = DONE_TAB
                }
            })
            binding.lottieConnected.playAnimation()
        }
    }

    private fun showLoading() {
        // Disabled so a second tap cannot start another connection while one is in progress.
        binding.btnNext.isEnabled = false
        visible(binding.rlConnect)
        visible(binding.lottieLoading)
        gone(binding.lottieConnected)
        binding.tvStatusConnect.text = getString(R.string.connecting)
    }

    /**
     * Starts AllSetActivity and finishes this one, so back does not return to onboarding.
     */
    internal fun gotoAllSet() {
        gotoActivity(AllSetActivity::class.java)
        finish()
    }

    companion object {
        /**
         * Page indices must match the order of the addFragment calls in initViewPager.
         */
        private const val WELCOME_TAB = 0
        private const val TURN_ON_TAB = 1
        private const val CONNECT_TAB = 2
        private const val DONE_TAB = 3
        const val NATIVE = "native"
        const val BANNER = "banner"
        /**
         * Shared across all instances through the companion object and overwritten each time
         * getAmountSubscribe runs.
         */
        var orderId = "sub_yearly_none_trial"

        /**
         * Milliseconds between progress ticks.
         */
        private const val DELAY_PROGRESS =  8L

    }


}
