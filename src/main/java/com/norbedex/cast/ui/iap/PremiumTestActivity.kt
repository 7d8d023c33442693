/*
 * Shows a premium purchase screen that offers a weekly subscription, a monthly subscription and a
 * one-time lifetime product. On create it picks the three product ids from the defaults, a user
 * segment or a stored config. It then asks IkmSdkManager for their prices, fills the price views
 * and keeps the price strings in fields. Tapping a tier stores that tier's id in mSelectProductId,
 * and startPay sends it to a purchase or subscribe call along with the stored price. handlePaid
 * tracks the outcome, and on success it marks payment through IapUtils and finishes. Back handling
 * depends on the splash flag and the screen named in the KEY_TO_IAP extra, and an interstitial is
 * loaded on create and destroyed on destroy.
 */
package com.norbedex.cast.ui.iap

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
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
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumTestBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.new_intro.HowToTrialActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.createGradient
import com.norbedex.cast.utils.create
import com.norbedex.cast.utils.getDisplayHeight
import com.norbedex.cast.utils.getDisplayWidth
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumTestActivity : Hilt_PremiumTestActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * View binding inflated in onCreate and set to null in onDestroy; apart from setContentView,
     * every access goes through ?. so callbacks that arrive after destroy touch no views.
     */
    private var mBinding: ActivityPremiumTestBinding? = null
    private var mListener: IKBillingHandlerListener? = null
    /**
     * Cleared when IkmSdkManager reports the billing service unavailable; prices are still
     * requested afterwards.
     */
    private var mIsBillingIabServiceAvailable = true
    /**
     * Set to true by handlePaid when a purchase result reports success.
     */
    private var mIsBillingSuccess = false
    /**
     * Id of the tier the user last tapped; startPay matches it against the three order ids as they
     * stand at tap time.
     */
    private var mSelectProductId = ""
    /**
     * Screen name from the KEY_TO_IAP extra; it chooses where the back press navigates and is
     * passed to tracking.
     */
    private var nameScreenFrom: String? = ""
    /**
     * Period word shown in the weekly price line; it is set to the weekly text in onCreate before
     * initView, so a frame1 config entry can replace it.
     */
    private var formatText1 = ""
    /**
     * Read from Const.KEY_SPLASH in initData; when true, the back press goes to handleSplashBack
     * instead of finishing.
     */
    private var isSplash = false

    /**
     * Default product ids for the weekly, monthly and lifetime tiers; getAmountSubscribe may
     * replace them before any price is requested.
     */
    private var orderId1 = "sub_weekly_399"
    private var orderId2 = "sub_monthly_999"
    private var orderId3 = "one_pay"
    /**
     * Price strings filled by the billing callbacks and handed to the purchase calls; they stay
     * empty if a tier is tapped before its price arrives or if the lookup fails.
     */
    private var priceMonth = ""
    private var priceOnetime = ""
    private var priceWeek = ""

    @Inject
    @InterAdQualifier
    lateinit var interAds: IKInterstitialAd

    /**
     * Creation time, used to measure how long the lifetime price lookup takes.
     */
    private var startTime = 0L

    override fun bindView() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.currentTimeMillis()

        mBinding = ActivityPremiumTestBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        formatText1 = getTextFrame("weekly")
        initView()
        initAction()
        // Starts loading the interstitial for this placement name with no listener attached.
        interAds.loadAd("inter_premium_default", null)

    }

    private fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack("premium_test", it) }

        // An unavailable billing service only triggers a warning; the flow continues and prices
        // are still requested.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        // The connectivity check only shows a toast; price requests have already been sent
        // regardless.
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }

        shineAnimation()

        val privacyTerm = getString(R.string.privacy_policy)
        val term = getString(R.string.txt_terms)

        val spannableStringPrivacy = SpannableString(privacyTerm)
        val spannableStringTerms = SpannableString(term)

        spannableStringPrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // A device with no app able to open the link lands here, so the tap only logs
                    // the stack trace.
                    e.printStackTrace()
                }
            }
        }, 0, spannableStringPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringPrivacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0, spannableStringPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringTerms.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, spannableStringTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0, spannableStringTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Each benefit line pairs a gradient first part with a white second part; the hex strings
        // are parsed by Color.parseColor in setFunctionString.
        setFunctionString(mBinding?.tvFullRemoteControl,"Full", "Remote Control","#FF55DA", "#E646FF")
        setFunctionString(mBinding?.tvScreenMirroring,"Unlimited", "Screen Mirroring", "#7C96FF", "#48BFFF")
        setFunctionString(mBinding?.tvMediaCast,"High Quality", " Media Cast", "#FFD255", "#FF8A58")
        setFunctionString(mBinding?.tvRemoteAds,"Remove", " Ads in App", "#4AE9FB", "#7AD1C3")
        setFunctionString(mBinding?.tvAiControlByVoice,"AI", "Control TV by voice", "#E646FF", "#8A46FF")

        setBackground()
        val deviceWidth = getDisplayWidth(this)
        val deviceHeight = getDisplayHeight(this)

        // Width-to-height ratio; for example, 1080x2400 gives 0.45 and picks _376sdp, while
        // 1080x1920 gives 0.5625 and picks _326sdp.
        val width = deviceWidth / deviceHeight.toFloat()

        // Wider screens reserve less room below the price block
        val bottom = if (width > 0.53f) {
            resources.getDimension(R.dimen._326sdp)
        } else {
            resources.getDimension(R.dimen._376sdp)
        }

        // Places the price block so it starts `bottom` pixels above the screen's lower edge; for
        // example, a height of 2400 minus a 1000 px dimension gives a top margin of 1400.
        mBinding?.llContainerPrice?.setMargin(top = (deviceHeight - bottom).toInt())

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Runs on every back press, before any branch is chosen.
                    SharedPrefsUtil.getInstance().setNumberNormal()

                    // From splash, navigation is handed to handleSplashBack in a coroutine and the
                    // early return skips onFinish.
                    if (isSplash) {
                        lifecycleScope.launch {
                            handleSplashBack(this@PremiumTestActivity)
                        }
                        return
                    }

                    // Both checks fall through to onFinish, so for these sources the next screen
                    // opens and this one finishes; any other source just finishes.
                    if (nameScreenFrom == "notification") {
                        gotoActivity(MainActivity::class.java)
                    }

                    if (nameScreenFrom == "all_set_screen") {
                        gotoActivity(HowToTrialActivity::class.java, "premium_test")
                    }

                    onFinish()
                }
            })
    }

    /**
     * Builds one benefit line. text1 is drawn by createGradient between the two parsed colours in
     * semi-bold, and text2 is drawn by create in white regular, both at _18sdp, joined by a single
     * space. An invalid colour string makes Color.parseColor throw IllegalArgumentException.
     */
    private fun setFunctionString(
        textView: TextView?,
        text1: String,
        text2: String,
        colorStart: String,
        colorEnd: String
    ) {
        val colorDarkText = getColor(R.color.white)
        val fontRegular = ResourcesCompat.getFont(this, R.font.sf_pro_regular)
        val fontSemiBold = ResourcesCompat.getFont(this, R.font.sf_pro_semibold)
        val textSize = resources.getDimension(R.dimen._18sdp)
        val text1 = SpannableStringBuilder(text1)
        val text2 = SpannableStringBuilder(text2)


        val gradient = text1.createGradient(
            textSize,
            Color.parseColor(colorStart),
            Color.parseColor(colorEnd),
            fontSemiBold
        )

        val gradient2 = text2.create(
            textSize,
            colorDarkText,
            fontRegular
        )

        textView?.text = TextUtils.concat(gradient, " ", gradient2)
    }

    /**
     * Maps a period keyword to its string resource; any unknown keyword also returns the monthly
     * text, so "quarterly" gives R.string.monthly.
     */
    private fun getTextFrame(format: String): String {
        when (format) {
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
                return getString(R.string.monthly)
            }
            else -> {
                return getString(R.string.monthly)

            }
        }
    }

    private fun setBackground() {
        val deviceWidth = getDisplayWidth(this)
        val deviceHeight = getDisplayHeight(this)

        // Height-to-width ratio; for example, 1080x2400 gives 2.22 and switches the background,
        // while 1080x1920 gives 1.78 and keeps the layout's own background.
        val width = deviceHeight.toFloat() / deviceWidth.toFloat()

        // Screens taller than 2:1 use the large background
        if (width > 2.0f) {
            mBinding?.clContainer?.setBackgroundResource(R.drawable.img_background_sale_test_large)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {
        if (SharedPrefsUtil.getInstance().testingSegment) {
            when (SharedPrefsUtil.getInstance().segmentUser) {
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

        trackingSdkLoadPriceStart()
        // The lifetime product's details come from getPurchaseDetail; only this lookup is timed,
        // and it reports success or fail together with the milliseconds elapsed since onCreate.
        IkmSdkManager.getPurchaseDetail(orderId3, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(error: IKBillingError) {
                val time = System.currentTimeMillis() - startTime
                trackingSdkLoadPrice("fail", time, SharedPrefsUtil.getInstance().internetStatus, error.message)
            }

            override fun onSuccess(value: SdkProductDetails?) {
                mBinding?.tvPriceLifetime?.text = value?.priceText
                priceOnetime = value?.priceText.toString()

                val time = System.currentTimeMillis() - startTime
                trackingSdkLoadPrice("success", time, SharedPrefsUtil.getInstance().internetStatus, null)
            }
        })

        // Monthly and weekly prices come from getPriceSubscribe; their errors are ignored, so the
        // views keep whatever text they had and the price fields stay empty.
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
                // The weekly price and formatText1 fill the two format arguments of
                // then_s_s_cancel_anytime; formatText1 is read when the callback fires, so a value
                // set earlier by getDataConfig is used.
                mBinding?.tvPriceWeek?.text = String.format(getString(R.string.then_s_s_cancel_anytime), priceWeek, formatText1)
            }
            override fun onError(error: IKBillingError) {
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        val data = SharedPrefsUtil.getInstance().iapConfig
        if (data != null && data.isNotEmpty()) {
            for (item in data) {
                when (item.frame) {
                    "frame1" -> {
                        orderId1 = item.orderId
                        formatText1 = if (item.format.isNotBlank()) {
                            getTextFrame(item.format)
                        } else {
                            getTextFrame("weekly")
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
     * Runs the left-to-right shine once and starts a repeating shake on the weekly card.
     */
    private fun shineAnimation() {
        val fromLTR: Animation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.shine?.startAnimation(fromLTR)

        // Replay the shake 700 ms after each run ends
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // If onDestroy has cleared the binding by the time this runs, the ?. call does
                // nothing and the shake loop stops.
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding?.cvWeeklyTier1?.startAnimation(anim)
                }, 700)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        mBinding?.cvWeeklyTier1?.startAnimation(anim)
    }

    override fun initData() {
        // Only the splash flag is read here; when it is set, an on-create tracking event is sent
        // for this screen.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)

        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_test", false)
        }
    }

    private fun initAction() {

        mBinding?.tvPremiumV2ActTerms?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_TERM)))
        }

        mBinding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_PRIVACY)))
        }

        // Each tier click plays the scale animation first, and only in its completion does it
        // record the tier's current id and start payment.
        mBinding?.cvWeeklyTier1?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                mSelectProductId = orderId1
                startPay()
            }
        }

        mBinding?.llMonthly?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                mSelectProductId = orderId2
                startPay()
            }
        }

        mBinding?.llLifeTime?.setOnClickListener {

            AnimationHelper.scaleAnimation(it) {
                mSelectProductId = orderId3
                startPay()
            }
        }

        // The close button goes through the dispatcher, so it gets the same handling as a system
        // back press.
        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Sends the selected id to the matching SDK call with its stored price and a listener from the
     * matching startPay…Listener. The branches are tested in the order lifetime, weekly, monthly,
     * so if two tiers share an id the first match wins, and an id matching none of them does
     * nothing.
     */
    private fun startPay() {
        FirebaseTracking.trackActionPurchase(this, mSelectProductId, nameScreenFrom, "premium_test")

        when (mSelectProductId) {
            orderId3 -> {
                IkmSdkManager.handlePurchase(this, orderId3, this, priceOnetime, "premium_test", startPayLifetimeListener(this))
            }
            orderId1 -> {
                IkmSdkManager.handleSubscribe(this, orderId1, this, priceWeek, "premium_test", startPayWeeklyListener(this))
            }
            orderId2 -> {
                IkmSdkManager.handleSubscribe(this, orderId2, this, priceMonth, "premium_test", startPayMonthlyListener(this))
            }
            else -> {
                return
            }
        }
    }

    /**
     * result.first decides success. On success it tracks the purchase, logs free_trial for the
     * weekly tier when checkTier3 is off, calls trackPremiumExpired when isPayment() is false and
     * isPurchasedSubscribedApp() is true, then calls setPayment(true) and finishes. On failure
     * only that same IapUtils check is tracked, with "fail".
     */
    fun handlePaid(result: Pair<Boolean, Int?>, productId: String, price: String, productType: String, screenName: String) {
        if (result.first) {
            mIsBillingSuccess = true

            FirebaseTracking.trackPurchase1(this, "success", mSelectProductId, nameScreenFrom, screenName)
            trackingPremiumPurchaseSuccess(screenName, productId, productType, price)

            if (mSelectProductId == orderId1) {
                if (!SharedPrefsUtil.getInstance().checkTier3) {
                    FirebaseTracking.logEvent(this, "free_trial")
                }
            }

            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(this, "default", "success", mSelectProductId)
            }

            FirebaseTracking.logEvent(this, "in_app_purchase_custom")

            mIsBillingSuccess = true
            IapUtils.setPayment(true)
            onFinish()

        } else {
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(this, "default", "fail", mSelectProductId)
            }
        }
    }

    /**
     * Destroys the interstitial, then clears the listener and running animations inside
     * runCatching, so an exception there cannot stop the binding from being released.
     */
    override fun onDestroy() {
        super.onDestroy()
        interAds.destroy()
        runCatching {
            mListener = null
            mBinding?.shine?.clearAnimation()
            mBinding?.cvWeeklyTier1?.clearAnimation()
        }
        mBinding = null
    }
}
