/*
 * Shows a paywall that offers a yearly and a weekly subscription and starts the purchase for
 * whichever one is selected. `onCreate` sets the binding, then `initView` asks `IkmSdkManager` for
 * both prices and registers the back handling, and `initAction` selects yearly by default and
 * wires the cards, switch and continue button to `selectProduct`. `selectProduct` keeps
 * `mSelectProductId` in step with the highlighted card, and `startPay` passes that id to
 * `handleSubscribe` with `handlePaid` as the result callback. A successful purchase ends in the
 * same back path as the exit button, which either signals onboarding when `isSplash` is set or
 * calls `onFinish`.
 */
package com.norbedex.cast.ui.iap

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumNewBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchase
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumTrialActivity : Hilt_PremiumTrialActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Loaded in `onCreate` and released in `onDestroy`.
     */
    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd
    /*--------------------- LOGIC BILLING ---------------------*/
    private var mIsBillingIabServiceAvailable = true
    private var mIsBillingSuccess = false
    /**
     * Starts empty but becomes `yearlyOrderId` in `initAction` before any click; `startPay` does
     * nothing for a value matching neither product id.
     */
    private var mSelectProductId: String = ""

    // start time
    private var startTime: Long = 0

    /**
     * Comes from the `KEY_TO_IAP` extra and may be null; it is only passed on to tracking.
     */
    @Suppress("SpellCheckingInspection")
    private var nameScreenFrom: String? = ""

    private var formatText1 = ""

    /**
     * `startPay` matches `mSelectProductId` against these two values in order, so the two ids must
     * differ.
     */
    private var weeklyOrderId = "sub_weekly_699"
    private var yearlyOrderId = "sub_yearly_none_trial"

    /**
     * Both stay empty until the SDK callbacks fill them, so a selection or payment made earlier
     * passes an empty price.
     */
    private var priceYear = ""
    private var priceWeek = ""

    /**
     * Nulled in `onDestroy`, so SDK callbacks and delayed animation posts that arrive later do
     * nothing through the `?.` calls.
     */
    private var mBinding: ActivityPremiumNewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before the price requests so the elapsed time tracked in `getAmountSubscribe` is
        // measured from screen creation.
        startTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.setContentView<ActivityPremiumNewBinding>(this, R.layout.activity_premium_new)
        FirebaseTracking.trackOnCreate(this, "premium_trial", false)

        // Both setup steps read `mBinding`, so they must run after `setContentView`.
        initView()
        initAction()
        interAds.loadAd("inter_premium_default", null)
    }

    private fun initView() {
        formatText1 = getString(R.string.weekly)
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack("premium_trial", it) }

        // Missing billing only shows a toast and clears the flag; price requests below are still
        // made.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }


        getAmountSubscribe()

        // Check internet connection
        if (!IKUtils.isConnectionAvailable()) Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()

        // Animation
        shineAnimation()

        // System back, the exit button and a successful purchase all end up in this callback.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    SharedPrefsUtil.getInstance().setNumberNormal()
                    // From the splash flow the screen is not finished here; a coroutine sends the
                    // onboarding signal instead.
                    if (isSplash) {
                        lifecycleScope.launch {
                            sendPremiumOnboarding1()
                        }
                        return
                    }
                    onFinish()
                }
            }
        )

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Two independent requests: only the yearly one reports timing and network state for success
     * and failure, and weekly errors are ignored.
     */
    private fun getAmountSubscribe() {
        trackingSdkLoadPriceStart()

        IkmSdkManager.getSubscriptionDetail(yearlyOrderId, object :
            IKBillingDetailListener<SdkProductDetails> {
            override fun onError(error: IKBillingError) {
                val time = System.currentTimeMillis() - startTime
                val network = SharedPrefsUtil.getInstance().internetStatus
                trackingSdkLoadPrice(
                    "fail",
                    time,
                    network,
                    error.message
                )
            }

            override fun onSuccess(value: SdkProductDetails?) {
                priceYear = value?.priceText.toString()
                mBinding?.tvYearlyPerYear?.text =
                    getString(R.string.per_week_just_299_year, priceYear)

                // Giá theo tuần của gói năm
                val yearDivision = 52
                // Weekly equivalent of the yearly price: for example 29.99 / 52 = 0.5767,
                // formatted as "0.58"; a null result gives "0.00". The default locale may use a
                // comma as the decimal separator, which `formatPrice` does not look for.
                val details: Double = (value?.priceValue ?: 0.0) / yearDivision
                val detailsRound = String.format(Locale.getDefault(), "%.2f", details)
                mBinding?.tvYearlyPrice?.text =
                    getString(R.string.price_with__, formatPrice(detailsRound))

                val time = System.currentTimeMillis() - startTime
                val network = SharedPrefsUtil.getInstance().internetStatus
                trackingSdkLoadPrice(
                    "success",
                    time,
                    network,
                    null
                )
            }
        })
        IkmSdkManager.getPriceSubscribe(weeklyOrderId, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceWeek = price
                mBinding?.tvWeeklyPrice?.text = getString(R.string.then_s_, priceWeek)
            }

            override fun onError(error: IKBillingError) {
            }
        })
    }

    /**
     * Keeps at most six characters, drops a trailing dot, then inserts commas before each group of
     * three digits. For example "12345.67" becomes "12345." after trimming, then "12345" after
     * dropping the dot, then "12,345"; "1234.57" becomes "1234.5" and then "1,234.5".
     */
    private fun formatPrice(price: String): String {
        var formatedPrice = price

        if (formatedPrice.length > 6) {
            formatedPrice = formatedPrice.take(6)
        }

        if (formatedPrice.lastOrNull() == '.') {
            formatedPrice = formatedPrice.dropLast(1)
        }

        // Thêm dấu phẩy giữa hàng ngàn
        if (formatedPrice.length > 3) {
            formatedPrice = formatedPrice
                .replace(Regex("(\\d)(?=(\\d{3})+(?!\\d))"), "$1,")
        }

        return formatedPrice
    }

    private fun shineAnimation() {
        // Each animation restarts itself 700 ms after it ends, so both loop for as long as the
        // binding exists.
        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.let {
            it.shine.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mBinding?.shine?.startAnimation(anim)
                    }, 700)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })

            animShake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mBinding?.cvContinue?.startAnimation(animShake)
                    }, 700)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            it.cvContinue.startAnimation(animShake)
        }
    }

    /**
     * Left empty; the view is built in `onCreate`.
     */
    override fun bindView() {}

    /**
     * Sets `isSplash`, which decides what the back callback does.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_start", false)
        }
    }

    private var isSplash = false

    private fun initAction() {
        // Yearly is the default selection, which leaves the switch off.
        selectProduct(true)

        mBinding?.let {
            it.clYearly.setOnClickListener { view ->
                AnimationHelper.scaleAnimation(view) {
                    selectYearly()
                }
            }

            it.clWeekly.setOnClickListener { view ->
                AnimationHelper.scaleAnimation(view) {
                    selectWeekly()
                }
            }

            it.cvContinue.setOnClickListener { view ->
                AnimationHelper.scaleAnimation(view) {
                    startPay()
                }
            }

            // On selects weekly and off selects yearly. Because `selectProduct` also sets the
            // switch, a card click that changes its state fires this listener once more. That
            // repeats the select call and its tracking, and the second call does not change the
            // state again.
            it.switchFreeTrial.setOnCheckedChangeListener { _, isChecked ->
                if (mBinding != null) {
                    when (isChecked) {
                        true -> {
                            selectWeekly()
                        }

                        else -> {
                            selectYearly()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the choice with the current yearly price, which may still be empty, before updating
     * the selection.
     */
    private fun selectYearly() {
        trackingPremiumPurchase(
            "premium_trial",
            yearlyOrderId,
            "subscription",
            priceYear
        )
        selectProduct(true)
    }

    private fun selectWeekly() {
        trackingPremiumPurchase(
            "premium_trial",
            weeklyOrderId,
            "subscription",
            priceWeek
        )
        selectProduct(false)
    }

    /**
     * One flag drives both cards. Weekly gets the selected background together with the free-trial
     * and no-payment texts, while yearly gets the continue and cancel-anytime texts.
     */
    private fun selectProduct(isYearly: Boolean) {
        // Đặt bg
        val (selectedBgRes, normalBgRes) = R.drawable.bg_access_option_selected to R.drawable.bg_access_option_normal

        // Đặt text
        val (selectedTextRes, normalTextRes) = R.string.start_free_trial_2 to R.string.txt_continue_lowcase
        val (selectedSnbRes, normalSnbRes) = R.string.no_payment_now_upper_case to R.string.cancel_anytime_upper_case

        mBinding?.let {
            it.clYearly.setBackgroundResource(if (isYearly) selectedBgRes else normalBgRes)
            it.clWeekly.setBackgroundResource(if (isYearly) normalBgRes else selectedBgRes)

            it.tvContinue.text = getString(if (isYearly) normalTextRes else selectedTextRes)
            it.tvCancelAnytime.text = getString(if (isYearly) normalSnbRes else selectedSnbRes)

            it.switchFreeTrial.isChecked = !isYearly
        }

        // Kept outside the binding block so the selection is recorded even when the binding is
        // null.
        mSelectProductId = if (isYearly) yearlyOrderId else weeklyOrderId
    }


    /**
     * Tracks the attempt first, then subscribes with the price loaded for the chosen product.
     */
    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this,
            mSelectProductId,
            nameScreenFrom,
            "premium_trial"
        )

        when (mSelectProductId) {
            weeklyOrderId -> {
                IkmSdkManager.handleSubscribe(this, weeklyOrderId, this, priceWeek,
                    "premium_trial",
                    ::handlePaid)
            }

            yearlyOrderId -> {
                IkmSdkManager.handleSubscribe(this, yearlyOrderId, this, priceYear,
                    "premium_trial",
                    ::handlePaid)
            }
        }
    }

    /**
     * Only `pair.first` is read, and it decides success; `screen` is the value passed to
     * `handleSubscribe`.
     */
    private fun handlePaid(
        pair: Pair<Boolean, Int?>,
        order: String,
        price: String,
        type: String,
        screen: String
    ) {
        val success = pair.first
        if (success) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(
                this,
                FirebaseTracking.SUCCESS,
                mSelectProductId,
                nameScreenFrom,
                screen
            )
            trackingPremiumPurchaseSuccess(
                screen,
                order,
                type, price
            )
            // The extra "free_trial" event is logged only for the weekly product when
            // `getCheckTier3` is false.
            if (mSelectProductId == weeklyOrderId && !SharedPrefsUtil.getInstance()
                    .getCheckTier3()
            ) {
                FirebaseTracking.logEvent(this, "free_trial")
            }
            // Checked before `setPayment(true)` below, so this reports a renewal only for a user
            // who had a subscription but was not marked as paying.
            if (!IapUtils.isPayment()) {
                if (IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(
                        this,
                        "default",
                        FirebaseTracking.SUCCESS,
                        mSelectProductId
                    )
                }
            }
            FirebaseTracking.logEvent(
                this,
                "in_app_purchase_custom"
            )
            mIsBillingSuccess = true

            // Set before going back so that screens reached after this one already see the user as
            // paid.
            IapUtils.setPayment(true)
            // Reuses the back callback, so a purchase from the splash flow sends the onboarding
            // signal instead of finishing.
            onBackPressedDispatcher.onBackPressed()
        } else {
            // A failed or cancelled purchase changes no state and is only reported when the same
            // renewal condition holds.
            if (!IapUtils.isPayment()) {
                if (IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(
                        this,
                        "default",
                        "fail",
                        mSelectProductId
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial loaded in `onCreate`, then drops the binding so late callbacks
        // stop touching views.
        interAds.destroy()
        mBinding = null
    }
}
