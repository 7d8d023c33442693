/*
 * Shows a subscription onboarding screen that loads the price of one subscription product,
 * animates the free-trial button and starts a purchase when it is tapped. onCreate reads the
 * intent extras, inflates the binding and calls initView, which picks the product id and requests
 * its price, and then initAction, which wires the clicks. The fields orderId1, formatText1 and
 * priceWeek carry the chosen product, its period label and its price into the price text and into
 * startPay. handlePaid records the purchase result, and on success it runs the back-press path.
 * That path either sends the onboarding signal for the splash flow or closes the screen.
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
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.norbedex.cast.databinding.ActivityNoelOnboardingBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.create
import com.norbedex.cast.utils.setOnSingleAnimClick
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumNoelOnboardActivity :
    Hilt_PremiumNoelOnboardActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set in onCreate and nulled in onDestroy. Every later access uses safe calls, so a price or
     * animation callback that arrives after destruction does not touch any view.
     */
    private var mBinding: ActivityNoelOnboardingBinding? = null
    private var mIsBillingSuccess = false
    /**
     * Taken in onCreate and subtracted in both price callbacks, so the reported load time covers
     * everything from screen creation to the SDK reply.
     */
    private var startTime = 0L

    /**
     * Filled from Const.KEY_SPLASH in initData. When it is true, back press sends the onboarding
     * signal instead of finishing the screen.
     */
    private var isSplash: Boolean = false

    private var mIsBillingIabServiceAvailable: Boolean = true
    /**
     * Written only by the trial button's tap handler. It is used for purchase tracking and for the
     * free-trial check in handlePaid.
     */
    private var mSelectProductId = ""

    /**
     * The value of the "KEY_TO_IAP" extra, or null when that extra is absent. The value
     * "notification" makes back press open MainActivity first.
     */
    private var nameScreenFrom: String? = ""

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    /**
     * The localized period label passed as the second argument of the price text. It stays empty
     * unless a "frame1" config item has a non-blank format.
     */
    private var formatText1: String = ""
    /**
     * The default product id. It is replaced by a segment id in testing mode, or by the orderId of
     * the "frame1" config item.
     */
    private var orderId1: String = "sub_weekly_399"
    /**
     * Set from the SDK price result. A null result turns into the text "null" through toString on
     * a nullable value.
     */
    private var priceWeek: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screen tracking fires only when the extra is present.
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { from ->
            trackingPremiumTrack(
                screenName = "premium_onboarding",
                from = from
            )
        }

        startTime = System.currentTimeMillis()

        mBinding = ActivityNoelOnboardingBinding.inflate(layoutInflater)
        // The binding must be set before initView, because the price callback and the animations
        // write to its views.
        setContentView(mBinding!!.root)
        // initView runs first so that orderId1 is settled before the trial button becomes tappable
        // in initAction.
        initView()
        initAction()
        interAds.loadAd("inter_premium_default", null)
        // popback
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    SharedPrefsUtil.getInstance().setNumberNormal()
                    // In the splash case the handler returns before onFinish, so it does not
                    // finish the activity itself.
                    if (isSplash) {
                        lifecycleScope.launch { sendPremiumOnboardSignal() }
                        return
                    } else {
                        // MainActivity is started before finishing only when the screen was opened
                        // from a notification.
                        if (nameScreenFrom == "notification") {
                            gotoActivity(MainActivity::class.java)
                        }
                    }
                    onFinish()
                }

            }
        )
    }

    private fun initView() {
        // When billing is unavailable the code only shows a toast and clears the flag; the price
        // request below still runs.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }

        getAmountSubscribe()

        // The connection check is informational only and does not stop the price request.
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }

        shineAnimation()

        // privacy
        val privacyPolicy = getString(R.string.privacy_policy)
        val terms = getString(R.string.txt_terms)

        val privacyPolicySpan = SpannableString(privacyPolicy)
        val termsSpan = SpannableString(terms)

        privacyPolicySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, privacyPolicySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicySpan.setSpan(StyleSpan(Typeface.ITALIC or Typeface.BOLD), 0, privacyPolicySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        termsSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, termsSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsSpan.setSpan(StyleSpan(Typeface.ITALIC or Typeface.BOLD), 0, termsSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The title is built from three separately colored resource strings joined by single
        // spaces. The middle string uses color_primary and the outer two use white.
        val builder = SpannableStringBuilder(getString(R.string.tap_to)).create(
            textColor = ContextCompat.getColor(this, R.color.white)
        )
        val builder1 = SpannableStringBuilder(getString(R.string.txt_continue_lowcase)).create(
            textColor = ContextCompat.getColor(this, R.color.color_primary)
        )
        val builder2 = SpannableStringBuilder(
            getString(R.string.to_fully_access_controlling_all_remote_tvs)
        ).create(
            textColor = ContextCompat.getColor(this, R.color.white)
        )

        mBinding?.tvTitle?.setText(
            TextUtils.concat(
                builder,
                " ",
                builder1,
                " ",
                builder2
            )
        )
    }

    /**
     * Maps a config format key to a label. Unknown keys fall back to the monthly label; for
     * example, "daily" yields R.string.monthly.
     */
    private fun getTextFrame(format: String): String {
        return when (format) {
            "lifetime" -> getString(R.string.lifetime)
            "yearly" -> getString(R.string.yearly)
            "weekly" -> getString(R.string.weekly)
            "monthly" -> getString(R.string.monthly)
            else -> getString(R.string.monthly)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {
        val isTest = SharedPrefsUtil.getInstance().getTestingSegment()

        // Segment ids apply only in testing mode with segment "HIGH" or "LOW". Any other segment,
        // or non-test mode, reads the stored config instead.
        if (isTest) {
            when (SharedPrefsUtil.getInstance().getSegmentUser()) {
                "HIGH" -> {
                    orderId1 = "weekly_segment_high"
                }

                "LOW" -> {
                    orderId1 = "weekly_segment_low"
                }

                else -> {
                    getDataConfig()
                }
            }
        } else {
            getDataConfig()
        }

        // The request uses whatever orderId1 holds after the branch above, so the segment or
        // config choice must come before it.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getSubscriptionDetail(orderId1, object: IKBillingDetailListener<SdkProductDetails> {
            // On error the price text is left unchanged, and only the failure, the elapsed time
            // and the error message are tracked.
            override fun onError(error: IKBillingError) {
                trackingSdkLoadPrice(
                    loadStatus = FirebaseTracking.FAIL,
                    loadTime = System.currentTimeMillis() - startTime,
                    internetStatus = SharedPrefsUtil.getInstance().getInternetStatus(),
                    errorDetail = error.message
                )
            }

            override fun onSuccess(value: SdkProductDetails?) {
                priceWeek = value?.priceText.toString()
                // The price fills the first placeholder and formatText1 the second. For example,
                // priceText "P" with config format "weekly" puts "P" first and the weekly label
                // second.
                mBinding?.tvPriceAfterTrial?.text = String.format(
                    getString(R.string.try_3_days_for_free_then_for_only),
                    priceWeek,
                    formatText1
                )

                trackingSdkLoadPrice(
                    loadStatus = FirebaseTracking.SUCCESS,
                    loadTime = System.currentTimeMillis() - startTime,
                    internetStatus = SharedPrefsUtil.getInstance().getInternetStatus(),
                    errorDetail = null
                )
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        val remoteConfigIap = SharedPrefsUtil.getInstance().iapConfig
        // A null or empty config leaves the defaults in place.
        if (!remoteConfigIap.isNullOrEmpty()) {
            for (item in remoteConfigIap) {
                // Only items whose frame is "frame1" are used. The loop does not break, so the
                // last matching item's orderId wins. A blank format does not overwrite the label,
                // so an earlier item's label can remain alongside a later item's orderId.
                if (item.frame == "frame1") {
                    orderId1 = item.orderId
                    if (item.format.isNotBlank()) formatText1 = getTextFrame(item.format)
                }
            }
        }
    }

    private fun shineAnimation() {
        // The shine animation plays once. The shake animation restarts itself 700 ms after each
        // end, so it keeps looping until it is cleared in onDestroy.
        val animShine = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.shine?.startAnimation(animShine)

        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animSlideInLeft: Animation) {}

            override fun onAnimationEnd(animSlideInLeft: Animation) {
                // Each end posts its restart through the main looper. The posted block reads
                // mBinding at run time, so it does nothing once the binding is nulled.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    {
                        mBinding?.cdFreeTrial?.startAnimation(animShake)
                    },
                    700
                )
            }

            override fun onAnimationRepeat(arg0: Animation) {}
        })
        mBinding?.cdFreeTrial?.startAnimation(animShake)
    }

    override fun initData() {
        // Read here and consumed later by the back-press handler.
        isSplash = this.intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_noel_onboarding", false)
        }
    }

    override fun bindView() {}

    private fun initAction() {
        mBinding?.tvPremiumV2ActTerms?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        Const.LINK_TERM
                    )
                )
            )
        }
        mBinding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        Const.LINK_PRIVACY
                    )
                )
            )
        }

        mBinding?.cdFreeTrial?.setOnSingleAnimClick {
            // The tap copies orderId1 into mSelectProductId before startPay, so the tracking and
            // the free-trial comparison in handlePaid use the same id.
            mSelectProductId = orderId1
            startPay()
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            // The exit button goes through the dispatcher, so it follows the same path as a system
            // back press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(this, mSelectProductId, nameScreenFrom, "premium_noel_onboarding")
        // handlePaid is passed as the result callback. The first element of its Pair decides
        // whether the purchase counts as successful.
        IkmSdkManager.handleSubscribe(
            this,
            orderId1,
            this,
            priceWeek,
            "premium_noel_onboarding",
            ::handlePaid
        )
    }

    private fun handlePaid(
        billingResult: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        type: String,
        from: String
    ) {
        if (billingResult.first) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(
                this,
                FirebaseTracking.SUCCESS,
                mSelectProductId,
                nameScreenFrom,
                "premium_noel_onboarding"
            )

            // track custom
            trackingPremiumPurchaseSuccess(
                premiumScreenName = from, productId = productId, productType = type, price = price
            )

            // free trial
            if (mSelectProductId == orderId1 && !SharedPrefsUtil.getInstance().getCheckTier3()) {
                FirebaseTracking.logEvent(this, "free_trial")
            }

            // expired
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    FirebaseTracking.SUCCESS,
                    mSelectProductId
                )
            }

            FirebaseTracking.logEvent(this, "in_app_purchase_custom")
            mIsBillingSuccess = true
            IapUtils.setPayment(true)
            // After a success, the back handler either sends the splash signal or closes the
            // screen.
            onBackPressedDispatcher.onBackPressed()
        } else {
            // On failure only the expired case is tracked, and the screen stays open so the user
            // can try again.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    FirebaseTracking.FAIL,
                    mSelectProductId
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps a failure while clearing the animations from interrupting teardown.
        // The binding is nulled last so that pending callbacks find no views.
        interAds.destroy()
        runCatching {
            mBinding?.shine?.clearAnimation()
            mBinding?.cdFreeTrial?.clearAnimation()
        }
        mBinding = null
    }
}
