/*
 * Shows a paywall offering a weekly subscription, a monthly subscription and a one-time purchase,
 * and runs the purchase flow for the tier the user taps. onCreate binds the layout. initView then
 * picks the product IDs, from a testing segment or from stored config, and requests their prices
 * asynchronously to fill the price views. initAction makes each tier's click record the chosen ID
 * and call startPay, which routes it to a purchase or subscription request whose result comes back
 * to handlePaid. The exit button and back press do nothing until a 3-second timer sets isBack; a
 * screen opened from splash closes through shared channels and an optional interstitial.
 */
package com.norbedex.cast.ui.iap.black_friday

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityBlackFridayDefaultBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.getDisplayHeight
import com.norbedex.cast.utils.getDisplayWidth
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.showInterAds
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
class PremiumBFDefaultActivity : Hilt_PremiumBFDefaultActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set in onCreate and nulled in onDestroy; every access uses a safe call, so price, animation
     * or timer callbacks that arrive after destruction do nothing.
     */
    private var mBinding: ActivityBlackFridayDefaultBinding? = null
    private var mIsBillingSuccess = false
    private var mListener: IKBillingHandlerListener? = null
    /**
     * Cleared in initView when the billing service is reported unavailable; prices are still
     * requested either way.
     */
    private var mIsBillingIabServiceAvailable = true
    /**
     * ID of the tier tapped last; startPay and handlePaid compare it against orderId1..3 to choose
     * the request and the tracking events.
     */
    private var mSelectProductId = ""
    /**
     * Stays false until the 3000 ms timer in initView fires, so early back presses and exit taps
     * return before closing.
     */
    private var isBack = false
    /**
     * Read from the intent in initData; decides whether onBackPressed closes through the channels
     * or calls onFinish.
     */
    private var isSplash = false
    private var nameScreenFrom: String? = ""
    /**
     * Taken in onCreate before initView, because the lifetime price callback subtracts it to
     * report load time.
     */
    private var startTime: Long = 0

    /**
     * Default IDs for the weekly (1), monthly (2) and one-time (3) tiers; getAmountSubscribe may
     * overwrite them before any price request or click reads them.
     */
    private var orderId1 =  "sub_weekly_399"
    private var orderId2 = "sub_monthly_999"
    private var orderId3 = "one_pay"
    /**
     * Filled by the price callbacks and passed to tracking and purchase calls; they stay empty if
     * a request fails or has not returned yet.
     */
    private var priceWeek = ""
    private var priceMonth = ""
    private var priceOnetime = ""
    /**
     * Label inserted into the weekly price text; stays empty unless getDataConfig finds a
     * non-blank format for frame1.
     */
    private var formatText1 = ""

    /**
     * Loaded in onCreate, shown from onBackPressed when opened from splash, destroyed in
     * onDestroy.
     */
    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    override fun bindView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // The binding must exist before initView and initAction, since both reach views through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_black_friday_default)
        FirebaseTracking.trackOnCreate(this, "premium_black_friday_activity", false)
        initView()
        initAction()

        // Loaded early so the ad may be ready by the time back is pressed on a screen opened from
        // splash.
        interAds.loadAd("inter_premium_default", null)

        SharedPrefsUtil.getInstance().setShowedIapDefaultBlackFriday(true)

    }

    private fun initView() {
        // A missing extra leaves this null and skips the screen-source tracking below.
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let {
            trackingPremiumTrack("premium_black_friday_default", it)
        }
        // After 3000 ms the exit button appears and isBack becomes true; until then onBackPressed
        // returns early.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
            isBack = true
        }, 3000)
        if (IkmSdkManager.isIabServiceAvailable(this).not()) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }

        // Sets the product IDs before any click can read them; the click handlers read the fields
        // at tap time, so the chosen IDs apply.
        getAmountSubscribe()

        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }

        shineAnimation()
        // Each string gets a clickable span that opens a URL and a bold-italic span over its full
        // length.
        val stringPrivacy = getString(R.string.privacy_policy)
        val stringTerm = getString(R.string.txt_terms)
        val privacyPolicy: SpannableString = SpannableString(stringPrivacy)
        val termLink: SpannableString = SpannableString(stringTerm)

        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ActivityNotFoundException is caught, so a device with no app for the URL only
                // logs the error.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_privacy))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicy.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set the ClickableSpan on the term text to handle the click event
        termLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_term))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, termLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termLink.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, termLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val widthScreen = getDisplayWidth(this@PremiumBFDefaultActivity)
        val heightScreen = getDisplayHeight(this@PremiumBFDefaultActivity)
        // Width over height picks the branch, tested top-down with the first match winning. For
        // example 1080x1920 gives 0.5625 and subtracts _166sdp, 1080x2160 gives 0.5 and falls to
        // _346sdp, and 1080x2400 gives 0.45 and uses _376sdp.
        val ratioRound = (widthScreen.toFloat() / heightScreen)
        val heightFrame = when  {
            ratioRound > 0.56 -> heightScreen - resources.getDimension(
                R.dimen._166sdp
            )
            ratioRound > 0.5f -> heightScreen - resources.getDimension(
                R.dimen._242sdp
            )

            ratioRound > 0.48f -> heightScreen - resources.getDimension(
                R.dimen._346sdp
            )
            else -> heightScreen - resources.getDimension(
                R.dimen._376sdp
            )
        }
        // The float height is truncated toward zero when converted for the top margin.
        mBinding?.llContainerPrice?.setMargin(top = heightFrame.toInt())

    }

    /**
     * Maps a config format key to a localized label; "monthly" and any unknown key such as "daily"
     * both yield the monthly label.
     */
    private fun getTextFrame(text: String): String {
        return when (text) {
            "weekly" -> {
                getString(R.string.weekly)
            }

            "yearly" -> {
                getString(R.string.yearly)
            }

            "lifetime" -> {
                getString(R.string.lifetime)
            }

            "monthly" -> {
                getString(R.string.monthly)
            }

            else -> {
                getString(R.string.monthly)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {
        if (SharedPrefsUtil.getInstance().getTestingSegment()) {
            val segmentUser = SharedPrefsUtil.getInstance().getSegmentUser()
            if (segmentUser == "HIGH") {
                orderId1 = "weekly_segment_high"
                orderId2 = "month_segment_high"
                orderId3 = "lifetime_segment_high"
            } else if (segmentUser == "LOW") {
                orderId1 = "weekly_segment_low"
                orderId2 = "month_segment_low"
                orderId3 = "lifetime_segment_low"
            } else {
                getDataConfig()
            }
        } else {
            getDataConfig()
        }
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPricePurchase(orderId3, object : IKBillingValueListener {
            // Only the lifetime result reports load timing, measured from onCreate; for example,
            // startTime 1000 and a result at 1850 report 850 ms.
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPriceLifetime?.text = price
                priceOnetime = price
                val endTime = System.currentTimeMillis()
                val elapsedTime = endTime - startTime
                val internetStatus = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("success", elapsedTime, internetStatus, null)
            }

            // Errors are ignored here, which leaves the lifetime price view as it was and
            // priceOnetime empty.
            override fun onError(error: IKBillingError) {

            }
        })

        // The monthly and weekly tiers use getPriceSubscribe because they are subscriptions, while
        // the one-time tier uses getPricePurchase.
        IkmSdkManager.getPriceSubscribe(orderId2, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceMonth = price
                mBinding?.tvPriceMonth?.text = price
            }

            override fun onError(error: IKBillingError) {

            }
        })

        IkmSdkManager.getPriceSubscribe(orderId1, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceWeek = price
                // Fills the format string with the weekly price and the frame1 label, in that
                // order.
                mBinding?.tvPriceWeek?.text =
                    String.format(getString(R.string.then_s_s_cancel_anytime), priceWeek, formatText1)
            }

            override fun onError(error: IKBillingError) {

            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        val iapConfigList = SharedPrefsUtil.getInstance().getIapConfig()
        if (iapConfigList.isNullOrEmpty().not()) {
            for (item in iapConfigList) {
                when (item.frame) {
                    "frame1" -> {
                        orderId1 = item.orderId
                        // A blank format keeps whatever label formatText1 already holds.
                        if (!item.format.isBlank()) {
                            formatText1 = getTextFrame(item.format)
                        }
                    }

                    "frame2" -> {
                        orderId2 = item.orderId
                    }

                    "frame3" -> {
                        orderId3 = item.orderId
                    }
                }
            }
        }
    }

    /**
     * The shine animation starts once. The shake reschedules itself: each time it ends, it
     * restarts on the weekly card after 700 ms, looping until onDestroy clears it.
     */
    private fun shineAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(animation)
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {}
            override fun onAnimationEnd(anim: Animation) {
                val handler = Handler(Looper.getMainLooper())
                val delay: Long = 700
                handler.postDelayed(Runnable {
                    mBinding?.cvWeeklyTier1?.startAnimation(animShake)
                }, delay)
            }

            override fun onAnimationRepeat(anim: Animation) {}
        })
        mBinding?.cvWeeklyTier1?.startAnimation(animShake)
    }

    override fun onBackPressed() {
        // Runs on every back press, including those ignored before isBack is set.
        SharedPrefsUtil.getInstance().setNumberNormal()
        if (!isBack) return
        if (isSplash) {
            // Signals premiumDefaultChannel, then suspends until interAdsPremiumChannel delivers
            // whether to show the ad. The channel is signalled again after the ad closes, after it
            // fails to show, or straight away when no ad is wanted.
            lifecycleScope.launch {
                ChannelGlobal.premiumDefaultChannel.send(Unit)
                val isAdsShown = ChannelGlobal.interAdsPremiumChannel.receive()
                if (isAdsShown) {
                    interAds.showInterAds(
                        this@PremiumBFDefaultActivity,
                        "inter_premium_default",
                        getActionShowAdsFailed = true,
                        onNextAction = {
                            lifecycleScope.launch {
                                ChannelGlobal.premiumDefaultChannel.send(Unit)
                            }
                        },
                        onNextActionShowFailed = {
                            lifecycleScope.launch {
                                ChannelGlobal.premiumDefaultChannel.send(Unit)
                            }
                        }
                    )
                } else {
                    ChannelGlobal.premiumDefaultChannel.send(Unit)
                }
            }
        } else {
            // Outside the splash flow, the screen closes directly.
            onFinish()
        }
    }

    override fun initData() {
        // Defaults to false when the intent has no splash extra.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_start", false)
        }
    }

    private fun initAction() {

        // These links launch without catching ActivityNotFoundException, unlike the spans built in
        // initView.
        mBinding?.tvPremiumV2ActTerms?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_TERM)))
        }
        mBinding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_PRIVACY)))
        }

        mBinding?.cvWeeklyTier1?.setOnClickListener {
            // Each action runs in the scale animation's completion lambda, so tracking and payment
            // start only after the tap animation.
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_black_friday_default",
                    orderId1,
                    "weekly",
                    priceWeek
                )
                mSelectProductId = orderId1
                startPay()
            }

        }
        mBinding?.llMonthly?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_black_friday_default",
                    orderId2,
                    "monthly",
                    priceMonth
                )
                mSelectProductId = orderId2
                startPay()
            }
        }
        mBinding?.llLifeTime?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_black_friday_default",
                    orderId3,
                    "lifetime",
                    priceOnetime
                )
                mSelectProductId = orderId3
                startPay()
            }

        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                // The exit button reuses onBackPressed, so it is also inert until isBack is set.
                onBackPressed()
            }
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this@PremiumBFDefaultActivity,
            mSelectProductId,
            nameScreenFrom,
            "premium_black_friday_default"
        )
        // Checks run in the order one-time, weekly, monthly, and each returns on a match. If
        // config gave two tiers the same ID, the earlier check wins; for example, orderId3 equal
        // to orderId1 takes the purchase path. An ID matching none sends nothing.
        if (mSelectProductId == orderId3) {
            IkmSdkManager.handlePurchase(
                this@PremiumBFDefaultActivity,
                orderId3, this@PremiumBFDefaultActivity, priceOnetime, "premium_black_friday_default",
                ::handlePaid
            )
            return
        }

        if (mSelectProductId == orderId1) {
            IkmSdkManager.handleSubscribe(
                this@PremiumBFDefaultActivity,
                orderId1, this@PremiumBFDefaultActivity, priceWeek, "premium_black_friday_default",
                ::handlePaid
            )
            return
        }

        if (mSelectProductId == orderId2) {
            IkmSdkManager.handleSubscribe(
                this@PremiumBFDefaultActivity,
                orderId2, this@PremiumBFDefaultActivity, priceMonth, "premium_black_friday_default",
                ::handlePaid
            )
        }

    }

    /**
     * billingResult.first is the success flag. On success it records tracking, marks payment and
     * closes the screen; on failure it only tracks, and the screen stays open for another try.
     */
    fun handlePaid(billingResult: Pair<Boolean, Int?>, productId: String, price: String, productType: String, screenName: String) {
        if (billingResult.first) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(
                this,
                "success",
                mSelectProductId,
                nameScreenFrom,
                screenName
            )
            trackingPremiumPurchaseSuccess(screenName, productId, productType, price)
            // The free_trial event fires only for the weekly tier when getCheckTier3 is false.
            if (mSelectProductId == orderId1 && !SharedPrefsUtil.getInstance().getCheckTier3()) {
                FirebaseTracking.logEvent(this, "free_trial")
            }
            // isPayment is read before setPayment(true) below, so the expiry event describes the
            // state before this purchase: a user with an older subscription who is not currently
            // paid.
            if (!IapUtils.isPayment()) {
                if (IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(
                        this,
                        screenName,
                        "success",
                        mSelectProductId
                    )
                }
            }
            FirebaseTracking.logEvent(this, "in_app_purchase_custom")
            mIsBillingSuccess = true
            IapUtils.setPayment(true)
            onFinish()
        } else {
            if (!IapUtils.isPayment()) {
                if (IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(this, screenName, "fail", mSelectProductId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interAds.destroy()
        // runCatching keeps a failure while clearing animations from skipping the null assignment
        // below. After mBinding is null, a pending 700 ms shake restart finds no view and does
        // nothing.
        runCatching {
            mListener = null
            mBinding?.shine?.clearAnimation()
            mBinding?.cvWeeklyTier1?.clearAnimation()
        }
        mBinding = null

    }

}
