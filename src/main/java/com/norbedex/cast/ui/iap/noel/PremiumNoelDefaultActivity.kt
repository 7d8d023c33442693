/*
 * Shows a premium purchase screen with weekly, monthly and lifetime offers, loads each offer's
 * price from the billing SDK and starts the matching purchase or subscription flow when a tier is
 * tapped. The product ids are settled first in getAmountSubscribe (from the user segment or the
 * stored IAP config), and the price queries, click handlers, startPay and handlePaid all read
 * those same orderId fields and the cached price strings. A successful result from the billing SDK
 * reaches handlePaid, which marks the user as paid and then fires the back dispatcher. The back
 * callback picks the next screen from the launch source and the splash flag, so purchase
 * completion and the exit button share one exit path.
 */
package com.norbedex.cast.ui.iap.noel

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityBlackFridayDefaultBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.handleSplashBack
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.ui.new_intro.HowToTrialActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.getAspectRatio
import com.norbedex.cast.utils.getDisplayHeight
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchase
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumNoelDefaultActivity : Hilt_PremiumNoelDefaultActivity() {

    /**
     * Interstitial injected through Hilt under the InterAdQualifier binding; it is loaded in
     * onCreate and destroyed in onDestroy.
     */
    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    private var mBinding: ActivityBlackFridayDefaultBinding? = null
    /**
     * Set on every tier click and compared with orderId1..3 in startPay and handlePaid, so it must
     * hold one of those ids for a purchase to start.
     */
    private var mSelectProductId = ""
    private var mIsBillingIabServiceAvailable = true
    private var mIsBillingSuccess = false
    private var mListener: IKBillingHandlerListener? = null

    private var nameScreenFrom: String? = ""
    /**
     * Second format argument for the weekly price text; only getDataConfig fills it, so under a
     * HIGH or LOW test segment it stays empty.
     */
    private var formatText1: String = ""
    /**
     * Default product ids, overwritten by getAmountSubscribe before any price query or purchase
     * uses them.
     */
    private var orderId1: String = "sub_weekly_399"
    private var orderId2: String = "sub_monthly_999"
    private var orderId3: String = "one_pay"

    /**
     * Price strings cached from the price callbacks and passed to tracking and purchase calls;
     * they remain empty if a tier is tapped before its callback arrives.
     */
    private var priceMonth = ""
    private var priceOnetime = ""
    private var priceWeek = ""

    private var isSplash = false

    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack(screenName = "premium_noel_default", from = it) }
        // Start time used by the lifetime price callback to report how long the price load took.
        startTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_black_friday_default
        )

        FirebaseTracking.trackOnCreate(this@PremiumNoelDefaultActivity, "premium_noel_activity", false)
        initView()
        initAction()

        // Starts loading the interstitial for the "inter_premium_default" placement with no
        // listener attached.
        interAds.loadAd("inter_premium_default", null)

        // Single exit path for the system back gesture, the exit button and a successful purchase,
        // which all go through onBackPressedDispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SharedPrefsUtil.getInstance().setNumberNormal()
                // Splash launches hand off to handleSplashBack inside lifecycleScope; every other
                // launch picks a destination from the source screen and then finishes.
                if (isSplash) {
                    lifecycleScope.launch {
                        handleSplashBack(this@PremiumNoelDefaultActivity)
                    }
                } else {
                    if (nameScreenFrom == "notification") {
                        gotoActivity(MainActivity::class.java)
                    }
                    // From the all-set screen a paying user goes to MainActivity and others to
                    // HowToTrialActivity, tagged with this screen's name; any source other than
                    // notification or all_set_screen only finishes.
                    if (nameScreenFrom == "all_set_screen") {
                        if (IapUtils.isPayment()) {
                            gotoActivity(MainActivity::class.java)
                        } else {
                            gotoActivity(HowToTrialActivity::class.java, "premium_noel_default")
                        }
                    }
                    onFinish()
                }
            }
        })
        // Flag is true for every source except the all-set screen, including a null source.
        TVConnectController.getInstance().isShowedIapNoelDefault = nameScreenFrom != "all_set_screen"
    }

    private fun initView() {
        // A missing billing service only shows a toast and clears the flag; the price queries
        // below still run.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }
        shineAnimation()
        val privacyPolicy = getString(R.string.privacy_policy)
        val term = getString(R.string.txt_terms)
        val ssPolicy = SpannableString(privacyPolicy)
        val term1 = SpannableString(term)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // Each span covers the whole string, so the full text is one bold-italic link that opens
        // the privacy or terms URL, and a missing browser is caught instead of crashing.
        ssPolicy.setSpan(clickableSpan1, 0, ssPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssPolicy.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, ssPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        term1.setSpan(clickableSpan2, 0, term1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        term1.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, term1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        adjustPriceContainerMargin()
    }

    /**
     * Pushes the price block down by display height minus an aspect-ratio step, then hides
     * optional rows that would not fit.
     */
    private fun adjustPriceContainerMargin() {
        val aspetRatio = getAspectRatio()
        val marginTop = getMarginTop(aspetRatio)
        val deviceHeight = getDisplayHeight(this)

        mBinding?.llContainerPrice?.setMargin(top = deviceHeight - marginTop.toInt())
        hideSomeView(aspetRatio)
    }

    /**
     * Lower ratios get a larger dimension, e.g. 0.62 falls in (0.6, 0.65] and uses _230sdp, while
     * 0.48 or below uses _396sdp; with a smaller margin value the price block sits lower.
     */
    private fun getMarginTop(asp: Float): Float {
        return when {
            asp > 0.80f -> resources.getDimension(R.dimen._155sdp)
            asp > 0.70f && asp <= 0.80f -> resources.getDimension(R.dimen._170sdp)
            asp > 0.65f && asp <= 0.70f -> resources.getDimension(R.dimen._200sdp)
            asp > 0.6f && asp <= 0.65f -> resources.getDimension(R.dimen._230sdp)
            asp > 0.56f && asp <= 0.6f -> resources.getDimension(R.dimen._258sdp)
            asp > 0.5f && asp <= 0.56f -> resources.getDimension(R.dimen._277sdp)
            asp > 0.48f && asp <= 0.5f -> resources.getDimension(R.dimen._366sdp)
            else -> resources.getDimension(R.dimen._396sdp)
        }
    }

    /**
     * Above 0.56 all three rows are hidden; 0.53 hides touch pad and screen mirroring but keeps
     * llOr; 0.49 hides only llOr; at 0.48 or below everything stays visible.
     */
    private fun hideSomeView(asp: Float) {
        mBinding?.apply {
            if (asp > 0.56f) {
                gone(llOr)
                gone(llTouchPad)
                gone(llScreenMirroring)
            } else if (asp > 0.50f) {
                gone(llTouchPad)
                gone(llScreenMirroring)
            } else if (asp > 0.48f) {
                gone(llOr)
            }
        }
    }

    /**
     * Maps a config format keyword to its label; any unknown value, e.g. "daily", falls back to
     * the monthly label.
     */
    private fun getTextFrame(format: String): String {
        return when (format) {
            "weekly" -> getString(R.string.weekly)
            "monthly" -> getString(R.string.monthly)
            "yearly" -> getString(R.string.yearly)
            "lifetime" -> getString(R.string.lifetime)
            else -> getString(R.string.monthly)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {

        // Under segment testing, HIGH and LOW get fixed segment product ids; any other segment, or
        // no testing, reads ids from the stored IAP config.
        if (SharedPrefsUtil.getInstance().getTestingSegment()) {
            val segment = SharedPrefsUtil.getInstance().getSegmentUser()
            if (segment == "HIGH") {
                orderId1 = "weekly_segment_high"
                orderId2 = "month_segment_high"
                orderId3 = "lifetime_segment_high"
            } else if (segment == "LOW") {
                orderId1 = "weekly_segment_low"
                orderId2 = "month_segment_low"
                orderId3 = "lifetime_segment_low"
            } else {
                getDataConfig()
            }
        } else {
            getDataConfig()
        }

        // The three price queries are issued only after the ids are final, so each callback refers
        // to the product it was asked about.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPricePurchase(productId = orderId3, callback = object : IKBillingValueListener {
            // Stores the lifetime price for later purchase calls and reports the load as
            // successful with the time elapsed since onCreate and the stored internet status.
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPriceLifetime?.text = price
                priceOnetime = price
                val spendTime = (System.currentTimeMillis() - startTime)
                val internetStatus = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("success", spendTime, internetStatus, null)
            }

            override fun onError(error: IKBillingError) {
            }
        })

        IkmSdkManager.getPriceSubscribe(productId = orderId2, callback = object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceMonth = price
                mBinding?.tvPriceMonth?.text = price
            }

            override fun onError(error: IKBillingError) {
            }
        })

        IkmSdkManager.getPriceSubscribe(productId = orderId1, callback = object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceWeek = price

                // The weekly text combines the fetched price with formatText1, e.g. a price plus
                // the weekly label taken from a frame1 config entry.
                mBinding?.tvPriceWeek?.text = String.format(getString(R.string.then_s_s_cancel_anytime), priceWeek, formatText1)

            }

            override fun onError(error: IKBillingError) {
            }
        })
    }


    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        // Entries are applied in list order, so a later entry with the same frame overwrites an
        // earlier one; unknown frames are ignored and a null or empty config keeps the current
        // ids.
        val config = SharedPrefsUtil.getInstance().getIapConfig()
        if (config?.isNotEmpty() == true) {
            config.forEach {
                when (it.frame) {
                    "frame1" -> {
                        orderId1 = it.orderId

                        // A blank format keeps the previous formatText1 rather than falling back
                        // to the monthly label.
                        if (it.format.isNotBlank()) {
                            formatText1 = getTextFrame(it.format)
                        }
                    }
                    "frame2" -> {
                        orderId2 = it.orderId
                    }
                    "frame3" -> {
                        orderId3 = it.orderId
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun shineAnimation() {
        val animationLeftRight = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animationShake = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.shine?.startAnimation(animationLeftRight)

        // The listener is attached before the first start, so every shake end posts a restart 700
        // ms later on the main looper, giving a repeating shake on the weekly card.
        animationShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // Once onDestroy has nulled mBinding, a restart posted earlier finds no view
                    // and does nothing.
                    mBinding?.cvWeeklyTier1?.startAnimation(animationShake)
                }, 700)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

        mBinding?.cvWeeklyTier1?.startAnimation(animationShake)
    }

    override fun bindView() {
    }

    /**
     * The splash flag read here decides which branch the back callback takes.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_start", false)
        }
    }

    private fun initAction() {
        mBinding?.let { binding ->
            binding.tvPremiumV2ActTerms.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_TERM)))
            }
            binding.tvPremiumV2ActPrivacy.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_PRIVACY)))
            }
            // Each tier runs its scale animation first and then records tracking, stores the
            // selected id and starts payment for that tier.
            binding.cvWeeklyTier1.setOnClickListener {
                AnimationHelper.scaleAnimation(it) {
                    trackingPremiumPurchase(premiumScreenName = "premium_noel_default", productId = orderId1, productType = "weekly", currency = priceWeek)
                    mSelectProductId = orderId1
                    startPay()
                }
            }
            binding.llMonthly.setOnClickListener {
                AnimationHelper.scaleAnimation(it) {
                    trackingPremiumPurchase(premiumScreenName = "premium_noel_default", productId = orderId2, productType = "monthly", currency = priceMonth)
                    mSelectProductId = orderId2
                    startPay()
                }
            }
            binding.llLifeTime.setOnClickListener {
                AnimationHelper.scaleAnimation(it) {
                    trackingPremiumPurchase(premiumScreenName = "premium_noel_default", productId = orderId3, productType = "lifetime", currency = priceOnetime)
                    mSelectProductId = orderId3
                    startPay()
                }
            }

            binding.imvPremiumV2ActExit.setOnClickListener {
                AnimationHelper.scaleAnimation(it) {
                    // Routes through the dispatcher so the exit button follows the same navigation
                    // rules as the system back gesture.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(this, mSelectProductId, nameScreenFrom, "premium_noel_default")
        // Branches are checked in order, so if two tiers share an id the lifetime branch runs;
        // lifetime uses the one-time purchase flow and the other tiers use the subscription flow,
        // all reporting back to handlePaid.
        when (mSelectProductId) {
            orderId3 -> {
                IkmSdkManager.handlePurchase(
                    activity = this,
                    productId = orderId3,
                    lifecycleOwner = this,
                    price = priceOnetime,
                    screenName = "premium_noel_default",
                    onCompleted = ::handlePaid
                )
            }

            orderId1 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId1,
                    lifecycleOwner = this,
                    price = priceWeek,
                    screenName = "premium_noel_default",
                    onCompleted = ::handlePaid
                )
            }

            orderId2 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId2,
                    lifecycleOwner = this,
                    price = priceMonth,
                    screenName = "premium_noel_default", onCompleted = ::handlePaid
                )
            }
        }
    }

    /**
     * billingResult.first tells whether the purchase succeeded; the Int part is not read here.
     */
    internal fun handlePaid(billingResult: Pair<Boolean, Int?>, productId: String, price: String, ptype: String, iapName: String) {
        if (billingResult.first) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(this, "success", mSelectProductId, nameScreenFrom, iapName)
            trackingPremiumPurchaseSuccess(iapName, productId, ptype, price)
            // A free_trial event is logged only for the weekly tier and only while getCheckTier3
            // is false.
            if (mSelectProductId == orderId1 && !SharedPrefsUtil.getInstance().getCheckTier3())
                FirebaseTracking.logEvent(this, "free_trial")
            // This check runs before setPayment(true), so it still sees the state from before the
            // purchase; the failure branch below applies the same check.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp())
                FirebaseTracking.trackPremiumExpired(this, iapName, "success", mSelectProductId)
            FirebaseTracking.logEvent(this, "in_app_purchase_custom")
            mIsBillingSuccess = true
            // Payment is recorded before the back dispatch, so the back callback sees isPayment()
            // true, e.g. an all-set launch then goes to MainActivity rather than
            // HowToTrialActivity.
            IapUtils.setPayment(true)
            onBackPressedDispatcher.onBackPressed()

        } else {
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp())
                FirebaseTracking.trackPremiumExpired(this, iapName, "fail", mSelectProductId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The interstitial is released even though the clean-up below is wrapped in runCatching,
        // which swallows any exception from clearing animations.
        interAds.destroy()
        kotlin.runCatching {
            mListener = null
            mBinding?.shine?.clearAnimation()
            mBinding?.cvWeeklyTier1?.clearAnimation()
        }
        // Nulling the binding makes every later mBinding?. access, such as a pending shake restart
        // or a late price callback, a no-op.
        mBinding = null
    }
}
