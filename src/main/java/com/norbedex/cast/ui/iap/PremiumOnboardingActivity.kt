/*
 * Shows a premium upsell screen that loads the price of one subscription product, lets the user
 * start a purchase, and then leaves through the back-press path. onCreate inflates the binding,
 * picks the product id and period label from the user segment or the stored IAP config, asks the
 * billing manager for the price, fills the price line and starts looping animations. Tapping the
 * free-trial card records the product and calls handleSubscribe, whose result reaches handlePaid;
 * handlePaid logs events, marks the payment and triggers a back press. Every back press, whether
 * from the system, the exit icon or handlePaid, runs handleBackPress, which either signals the
 * shared splash channels or calls onFinish.
 */
package com.norbedex.cast.ui.iap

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
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumOnboardingBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.model.IapConfigDto
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.create
import com.norbedex.cast.utils.setOnSingleAnimClick
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumOnboardingActivity : Hilt_PremiumOnboardingActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set from the intent in initData and read only by handleBackPress; it stays false if the
     * extra is absent.
     */
    private var isSplash: Boolean = false
    private var mBinding: ActivityPremiumOnboardingBinding? = null
    private var mIsBillingIabServiceAvailable: Boolean = true
    private var nameScreenFrom: String? = ""
    private var mSelectProductId: String = ""
    /**
     * Product id passed to the price query and to handleSubscribe; getAmountSubscribe may replace
     * this default before either call.
     */
    private var orderId1 = "sub_weekly_399"
    /**
     * Localized period label, such as the weekly text, placed into the price sentence after the
     * price.
     */
    private var formatText1:String = ""
    /**
     * Filled only when the price query succeeds and passed to handleSubscribe as the displayed
     * price, so it is empty if the purchase starts first.
     */
    private var priceWeek: String = ""
    /**
     * Taken at onCreate so the price-load events report how long the price took to arrive, in
     * milliseconds.
     */
    private var startTime:Long =0

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    private var mIsBillingSuccess: Boolean = false

    override fun bindView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Hilt base class injects interAds during super.onCreate, so this call must come
        // before loadAd below uses that field.
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        mBinding = ActivityPremiumOnboardingBinding.inflate(layoutInflater)
        // Sets the weekly default before initView; getDataConfig may overwrite it, while the HIGH
        // and LOW segment paths keep it.
        formatText1 = getTextFrame("weekly")
        setContentView(mBinding?.root)
        initView()
        initAction()
        interAds.loadAd("inter_premium_default", null)
        // Routes system back presses, and every onBackPressed call in this class, into
        // handleBackPress.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }


    private fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack("premium_onboarding", it) }

        // Failure only shows a toast and clears the availability flag; the price query and the
        // purchase button still run.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(
                this, R.string.txt_billing_unavailable,
                Toast.LENGTH_SHORT
            ).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(
                this,
                getString(R.string.txt_check_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
        shineAnimation()
        val strPolicy = getString(R.string.privacy_policy)
        val strTerm = getString(R.string.txt_terms)
        val buildPolicy = SpannableString(strPolicy)
        val buildTerm = SpannableString(strTerm)
        val clickablePolicy = object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_privacy))
                        )
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // The clickable span and the bold-italic span both cover the whole string from 0 to its
        // length.
        buildPolicy.setSpan(clickablePolicy, 0, buildPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buildPolicy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            buildPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableTerm = object : ClickableSpan() {
            override fun onClick(p0: View) {
                try {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_term))
                        )
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

        }
        buildTerm.setSpan(clickableTerm, 0, buildTerm.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buildTerm.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            buildTerm.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val buildTapTo = SpannableStringBuilder(getString(R.string.tap_to)).create(
            textColor = ContextCompat.getColor(this@PremiumOnboardingActivity, R.color.white)
        )
        val buildContinuee = SpannableStringBuilder(getString(R.string.txt_continue_lowcase)).create(
            textColor = ContextCompat.getColor(this, R.color.color_primary)
        )
        val buildToFully = SpannableStringBuilder(getString(R.string.to_fully_access_controlling_all_remote_tvs)).create(
            textColor = ContextCompat.getColor(this@PremiumOnboardingActivity, R.color.white)
        )
        // Joins the three colored parts with single spaces, so only the middle word takes the
        // primary color.
        mBinding?.tvTitle?.text = TextUtils.concat(
            buildTapTo,
            " ",
            buildContinuee,
            " ",
            buildToFully
        )
    }

    /**
     * Maps a period key to its localized label; any unknown key, for example quarterly, falls back
     * to the monthly label, the same result as the monthly key.
     */
    private fun getTextFrame(value: String): String {
        when (value) {
            "weekly" -> {
                return getString(R.string.weekly)
            }

            "yearly" -> {
                return getString(R.string.yearly)
            }

            "lifetime" -> {
                return getString(R.string.lifetime)
            }

            "monthly" -> {
                return  getString(R.string.monthly)
            }
        }
        return getString(R.string.monthly)
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {
        // In the testing segment, HIGH and LOW pick fixed product ids and keep the weekly label;
        // any other segment falls back to the stored config, as does a non-testing user.
        if (SharedPrefsUtil.getInstance().getTestingSegment()) {
            val segmentUser: String = SharedPrefsUtil.getInstance().getSegmentUser()
            if (segmentUser == "HIGH") {
                orderId1 = "weekly_segment_high"
            } else if (segmentUser == "LOW") {
                orderId1 = "weekly_segment_low"
            }else{
                getDataConfig()
            }
        } else {
            getDataConfig()
        }
        trackingSdkLoadPriceStart()

        // The label and product id must be settled before this call, since the callback formats
        // the price with formatText1 and the query uses orderId1.
        IkmSdkManager.getSubscriptionDetail(orderId1, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(data: SdkProductDetails?) {
                priceWeek = data?.priceText.toString()
                // The format string takes two arguments, the price and then the period label.
                mBinding?.tvPriceAfterTrial?.text = String.format(getString(R.string.try_3_days_for_free_then_for_only), priceWeek, formatText1)
                trackingSdkLoadPrice(FirebaseTracking.SUCCESS, System.currentTimeMillis() - startTime,
                    SharedPrefsUtil.getInstance().getInternetStatus(), null)
            }

            // On error only the failure event is sent, so the price line keeps its layout text.
            override fun onError(error: IKBillingError) {
                trackingSdkLoadPrice(FirebaseTracking.FAIL, System.currentTimeMillis() - startTime,
                    SharedPrefsUtil.getInstance().getInternetStatus(), error.message)
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        val iap: List<IapConfigDto>? = SharedPrefsUtil.getInstance().getIapConfig()
        // A null or empty config leaves orderId1 and formatText1 unchanged.
        if (iap != null && iap.isNotEmpty()) {
            for (iapConfig in iap) {
                // The loop does not stop at the first match, so with two frame1 entries the last
                // one wins; an entry with format yearly sets the yearly label, and a blank format
                // gives the weekly label.
                if (iapConfig.frame == "frame1") {
                    orderId1 = iapConfig.orderId
                    formatText1 = if (!iapConfig.format.isBlank()) {
                        getTextFrame(iapConfig.format)
                    }else{
                        getTextFrame("weekly")
                    }
                }
            }
        }
    }

    private fun shineAnimation() {
        val startAnim = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val editAnim = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.shine?.run { startAnimation(startAnim) }

        editAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation) {}

            override fun onAnimationRepeat(arg0: Animation) {}

            // With the initial start below, this forms an endless cycle of shake, 700 ms pause and
            // shake again, which ends only when onDestroy clears the animation.
            override fun onAnimationEnd(arg0: Animation) {
                // Replays the shake after a short pause.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The safe call matters because this runs after a delay and mBinding is null
                    // once onDestroy has run.
                    mBinding?.cdFreeTrial?.startAnimation(editAnim)
                }, 700)
            }
        })

        mBinding?.cdFreeTrial?.startAnimation(editAnim)
    }

    private fun handleBackPress() {
        // Runs on every back press, including the one that handlePaid triggers after a purchase
        // attempt.
        SharedPrefsUtil.getInstance().setNumberNormal()
        if (isSplash) {
            // From splash the screen does not finish itself: it signals premiumOnboarding, waits
            // for a Boolean on interAdsPremiumChannel, then signals again after the ad is shown or
            // fails, or at once if the answer is false.
            lifecycleScope.launch {
                ChannelGlobal.premiumOnboarding.send(Unit)
                if (ChannelGlobal.interAdsPremiumChannel.receive()) {
                    interAds.showInterAds(this@PremiumOnboardingActivity, "inter_premium_default", getActionShowAdsFailed = true, onNextActionShowFailed = {
                        lifecycleScope.launch {
                            ChannelGlobal.premiumOnboarding.send(Unit)
                        }
                    }) {
                        lifecycleScope.launch {
                            ChannelGlobal.premiumOnboarding.send(Unit)
                        }
                    }
                } else {
                    ChannelGlobal.premiumOnboarding.send(Unit)
                }
            }
        } else {
            onFinish()
        }
    }

    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(
                this@PremiumOnboardingActivity,
                "premium_onboarding",
                false
            )
        }
    }

    private fun initAction() {
        mBinding?.tvPremiumV2ActTerms?.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(Const.LINK_TERM)
            startActivity(i)
        }
        mBinding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(Const.LINK_PRIVACY)
            startActivity(i)
        }
        // Records the product the user chose before paying, so handlePaid can compare it with
        // orderId1 to decide on the free-trial event.
        mBinding?.cdFreeTrial?.setOnSingleAnimClick {
            mSelectProductId = orderId1
            startPay()
        }
        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            // Sends the exit tap through the same callback as a system back press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this@PremiumOnboardingActivity,
            mSelectProductId,
            nameScreenFrom,
            "premium_onboarding"
        )
        // The activity is passed twice, once as the context and once as the second argument, and
        // the response goes straight to handlePaid.
        IkmSdkManager.handleSubscribe(
            this,
            orderId1,
            this,
            priceWeek,
            "premium_onboarding",
            object : BillingProcessHandler.BillingResponse {
                override fun onResponse(billingResult: Pair<Boolean, Int?>, productId: String, price: String, productType: String, screenName: String) {
                    handlePaid(billingResult, productId, price, productType, screenName)
                }
            }
        )
    }

    private fun handlePaid(
        billingResult: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (billingResult.first) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(
                this@PremiumOnboardingActivity,
                FirebaseTracking.SUCCESS,
                mSelectProductId,
                nameScreenFrom,
                "premium_onboarding"
            )
            trackingPremiumPurchaseSuccess(screenName, productId, productType, price)
            if (mSelectProductId == orderId1) {
                // The free-trial event is logged only when the chosen product is orderId1 and
                // getCheckTier3 returns false.
                if (!SharedPrefsUtil.getInstance().getCheckTier3()) {
                    FirebaseTracking.logEvent(
                        this@PremiumOnboardingActivity,
                        "free_trial"
                    )
                }
            }
            // This expired-premium event uses the payment state read before setPayment(true)
            // below, so it is logged only when isPayment was still false and
            // isPurchasedSubscribedApp is true.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this@PremiumOnboardingActivity,
                    "default",
                    FirebaseTracking.SUCCESS,
                    mSelectProductId
                )
            }
            FirebaseTracking.logEvent(
                this@PremiumOnboardingActivity,
                "in_app_purchase_custom"
            )
            mIsBillingSuccess = true
            IapUtils.setPayment(true)
        } else if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
            FirebaseTracking.trackPremiumExpired(
                this@PremiumOnboardingActivity,
                "default",
                FirebaseTracking.FAIL,
                mSelectProductId
            )
        }
        // Runs on both success and failure, so every purchase result leaves the screen through
        // handleBackPress.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial that onCreate loaded.
        interAds.destroy()
        // Stops both looping animations before the binding is dropped, so the pending delayed
        // restart finds a null binding.
        kotlin.runCatching {
            mBinding?.shine?.clearAnimation()
            mBinding?.cdFreeTrial?.clearAnimation()
        }
        mBinding = null
    }
}
