/*
 * Shows a premium purchase screen that works out three product ids, asks IkmSdkManager for their
 * prices, shows them, and starts the matching purchase or subscription when a tier is tapped. The
 * ids come from built-in defaults, from segment ids when segment testing is on, or from stored
 * frame config. They are resolved in getAmountSubscribe before any price request. The orderId and
 * price fields are shared state: price callbacks fill them, and the tier click handlers and
 * startPay read them. A successful purchase logs tracking events, sets the payment flag and
 * finishes the screen. The back action routes to another screen depending on the extras that
 * opened this one.
 */
package com.norbedex.cast.ui.iap

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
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
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumBinding
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.ui.MainActivity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumActivity : Hilt_PremiumActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Read from the Const.KEY_SPLASH extra in initData; when true, back always opens MainActivity
     * instead of checking nameScreenFrom.
     */
    private var isSplash = false
    private var mListener: IKBillingHandlerListener? = null
    /**
     * Set to true only in handlePaid after a successful purchase result.
     */
    private var mIsBillingSuccess = false
    /**
     * Set to false when the billing-service check in initView fails; price loading still runs
     * afterwards.
     */
    private var mIsBillingIabServiceAvailable = true
    /**
     * Id of the tier the user tapped. startPay matches it against orderId3, orderId1 and orderId2
     * to pick a flow, and handlePaid compares it with orderId1.
     */
    private var mSelectProductId: String = ""
    /**
     * Value of the "KEY_TO_IAP" extra, or null when the extra is absent. It drives back navigation
     * and is passed to purchase tracking.
     */
    private var nameScreenFrom: String? = ""
    private var mBinding: ActivityPremiumBinding? = null
    /**
     * Period label shown in the weekly price text. It starts as the weekly string and may be
     * replaced by the frame1 format from config.
     */
    private var formatText1: String = ""

    /**
     * Defaults for the weekly card (1), monthly row (2) and lifetime row (3). getAmountSubscribe
     * may overwrite them before the same ids are used for both the price lookups and the
     * purchases.
     */
    private var orderId1 = "sub_weekly_699"
    private var orderId2 = "sub_monthly_999"
    private var orderId3 = "one_pay"
    /**
     * Empty until the matching price callback arrives. A tier tapped before then passes an empty
     * price to tracking and to the purchase call.
     */
    private var priceWeek: String = ""
    private var priceMonth: String = ""
    private var priceOnetime: String = ""
    /**
     * Reference time for the monthly price load duration reported through trackingSdkLoadPrice.
     */
    private var startTime = 0L

    /**
     * Loaded in onCreate and destroyed in onDestroy.
     */
    @InterAdQualifier
    @Inject
    lateinit var interAds: IKInterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // The binding must exist before initView and initAction, because every view access goes
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium)
        FirebaseTracking.trackOnCreate(this, "premium_activity", false)
        initView()
        initAction()
        interAds.loadAd("inter_premium_default", null)
    }


    private fun initView() {
        // Set before getAmountSubscribe, so a frame1 format in the stored config can override it.
        formatText1 = getString(R.string.weekly)

        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.also {
            trackingPremiumTrack("premium_default", it)
        }

        //check isBillingSupported
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        // get price
        getAmountSubscribe()

        if (!IKUtils.isConnectionAvailable()) Toast.makeText(
            this,
            R.string.txt_check_internet,
            Toast.LENGTH_SHORT
        ).show()

        shineAnimation()
        val strPrivacy = getString(R.string.privacy_policy)
        val strTerms = getString(R.string.txt_terms)

        val spannablePrivacy = SpannableString(strPrivacy)
        val spannableTerms = SpannableString(strTerms)

        val clickablePrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_privacy))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val clickableTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // The span runs from 0 to the full length, so the whole privacy text is clickable and bold
        // italic, not just a part of it.
        spannablePrivacy.setSpan(clickablePrivacy, 0, spannablePrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannablePrivacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            spannablePrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableTerms.setSpan(clickableTerms, 0, spannableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            spannableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        adjustPriceContainerMargin()
        // Back routing: a splash launch goes to MainActivity. From "notification" it goes to
        // MainActivity. From "all_set_screen" it goes to MainActivity if already paid, otherwise
        // to HowToTrialActivity tagged "premium_default". Any other origin only finishes. Every
        // path first calls setNumberNormal.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SharedPrefsUtil.getInstance().setNumberNormal()
                if (isSplash) {
                    lifecycleScope.launch {
                        runOnUiThread {
                            gotoActivity(MainActivity::class.java)
                            onFinish()
                        }
                    }
                } else {
                    if (nameScreenFrom == "notification") {
                        gotoActivity(MainActivity::class.java)
                    }
                    if (nameScreenFrom == "all_set_screen") {
                        if (IapUtils.isPayment()) {
                            gotoActivity(MainActivity::class.java)
                        } else {
                            gotoActivity(HowToTrialActivity::class.java, "premium_default")
                        }
                    }
                    onFinish()
                }
            }
        })
    }


    private fun adjustPriceContainerMargin() {
        // The aspect ratio picks both the top margin and which feature rows are hidden, so both
        // respond to the same thresholds.
        val aspectRatio = getAspectRatio()
        val marginTop = getMarginTop(aspectRatio)
        val displayHeight = getDisplayHeight(this)

        // The top margin is display height minus the chosen dimension. This puts the container's
        // top that many pixels above the bottom of the display height. toInt truncates any
        // fraction.
        mBinding?.llContainerPrice?.setMargin(top = displayHeight - marginTop.toInt())

        hideSomeView(aspectRatio)
    }

    /**
     * The thresholds are checked from largest to smallest, and the first strict match wins. For
     * example, 0.62 fails > 0.65 but passes > 0.6, giving _230sdp. A ratio of exactly 0.8 falls
     * through to the 0.7 branch. Smaller ratios get larger dimensions, and anything at or below
     * 0.48 gets _396sdp.
     */
    private fun getMarginTop(aspectRatio: Float) = when {
        aspectRatio > 0.8f -> {
            resources.getDimension(R.dimen._155sdp)
        }

        aspectRatio > 0.7f -> {
            resources.getDimension(R.dimen._170sdp)
        }

        aspectRatio > 0.65f -> {
            resources.getDimension(R.dimen._200sdp)
        }

        aspectRatio > 0.6f -> {
            resources.getDimension(R.dimen._230sdp)
        }

        aspectRatio > 0.56f -> {
            resources.getDimension(R.dimen._258sdp)
        }

        aspectRatio > 0.5f -> {
            resources.getDimension(R.dimen._277sdp)
        }

        aspectRatio > 0.48f -> {
            resources.getDimension(R.dimen._366sdp)
        }

        else -> {
            resources.getDimension(R.dimen._396sdp)
        }
    }


    /**
     * Above 0.56 all three rows are hidden. In (0.5, 0.56] only the touchpad and mirroring rows
     * are hidden. In (0.48, 0.5] only llOr is hidden. At or below 0.48 nothing is hidden.
     */
    private fun hideSomeView(aspectRatio: Float) = mBinding?.apply {
        when {
            aspectRatio > 0.56f -> {
                llOr.gone()
                llTouchPad.gone()
                llScreenMirroring.gone()
            }

            aspectRatio > 0.5f -> {
                llTouchPad.gone()
                llScreenMirroring.gone()
            }

            aspectRatio > 0.48f -> {
                llOr.gone()
            }
        }
    }

    /**
     * Maps a config format key to a localized label. Any unrecognized key, including an empty one,
     * falls back to the monthly label.
     */
    private fun getTextFrame(format: String): String {
        return when (format) {
            "weekly" -> {
                getString(R.string.weekly)
            }

            "monthly" -> {
                getString(R.string.monthly)
            }

            "yearly" -> {
                getString(R.string.yearly)
            }

            "lifetime" -> {
                getString(R.string.lifetime)
            }

            else -> {
                getString(R.string.monthly)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getAmountSubscribe() {
        // Segment ids win over the stored config only when segment testing is on and the segment
        // is exactly "HIGH" or "LOW". Every other case reads the frame config.
        if (SharedPrefsUtil.getInstance()
                .testingSegment
        ) {
            val segment = SharedPrefsUtil.getInstance()
                .segmentUser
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

        trackingSdkLoadPriceStart()

        // The three price requests are independent and asynchronous, so their callbacks can arrive
        // in any order. Each one writes only its own price field and view.
        IkmSdkManager.getPricePurchase(orderId3, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPriceLifetime?.text = price
                priceOnetime = price
                // The description is composed only here, using whatever monthly and weekly prices
                // are already stored when the lifetime result arrives.
                mBinding?.tvPremiumV2ActDes2?.text =
                    String.format(getString(R.string.txt_message_iap), priceMonth, priceWeek, priceOnetime)
            }

            override fun onError(error: IKBillingError) {
            }
        })

        // Only the monthly lookup reports load tracking: a "fail" or "success" event with the
        // elapsed time since onCreate and the stored internet status.
        IkmSdkManager.getSubscriptionDetail(orderId2, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(error: IKBillingError) {
                trackingSdkLoadPrice(
                    "fail",
                    System.currentTimeMillis() - startTime,
                    SharedPrefsUtil.getInstance().internetStatus,
                    error.message
                )
            }

            override fun onSuccess(value: com.dortalor.android.sdk.billing.dto.SdkProductDetails?) {
                priceMonth = value?.priceText.toString()
                mBinding?.tvPriceMonth?.text = value?.priceText
                trackingSdkLoadPrice(
                    "success",
                    System.currentTimeMillis() - startTime,
                    SharedPrefsUtil.getInstance().internetStatus,
                    null
                )
            }

        })

        IkmSdkManager.getPriceSubscribe(orderId1, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceWeek = price
                // The weekly text combines the price with formatText1. For example, frame1 format
                // "monthly" puts the monthly label beside the weekly product's price.
                mBinding?.tvPriceWeek?.text = String.format(
                    getString(R.string.then_s_s_cancel_anytime),
                    priceWeek, formatText1
                )
            }

            override fun onError(error: IKBillingError) {
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun getDataConfig() {
        // Entries are applied in list order, so a later entry for the same frame overwrites an
        // earlier one. Unknown frames are ignored, and a null or empty config leaves the current
        // ids unchanged.
        val iapConfig = SharedPrefsUtil.getInstance().iapConfig

        if (!iapConfig.isNullOrEmpty()) {
            for (date in iapConfig) {
                when (date.frame) {
                    "frame1" -> {
                        orderId1 = date.orderId
                        formatText1 =
                            if (date.format.isNotBlank()) getTextFrame(date.format)
                            else getTextFrame("weekly")
                    }

                    "frame2" -> {
                        orderId2 = date.orderId
                    }

                    "frame3" -> {
                        orderId3 = date.orderId
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // playVideo runs on every resume, because onPause stops playback and clears the listeners.
        mBinding?.videoView1?.apply {
            playVideo()
        }
    }

    private fun playVideo() {
        // The placeholder image is made visible first and stays on screen until the first video
        // frame renders.
        mBinding?.videoView1?.apply {
            visibility = View.VISIBLE
        }
        mBinding?.actPremiumImvDefault1?.apply {
            visibility = View.VISIBLE
        }
        // Builds a resource URI from the package name and the raw resource id, so the video plays
        // from the app's own resources.
        val videoPath = "android.resource://$packageName/${R.raw.iap}"

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                mBinding?.videoView1?.setVideoURI(Uri.parse(videoPath))
                // The info listener can only be attached to the MediaPlayer once it is prepared,
                // which is why it is registered inside the prepared listener.
                mBinding?.videoView1?.setOnPreparedListener { mp ->
                    mp.setOnInfoListener { mp2, what, extra ->
                        // hide the placeholder once the first video frame is rendered
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            mBinding?.actPremiumImvDefault1?.visibility = View.GONE
                            true
                        } else {
                            false
                        }
                    }
                }


                // Restarting on completion makes the video loop until onPause clears this
                // listener.
                mBinding?.videoView1?.setOnCompletionListener {
                    mBinding?.videoView1?.also { video ->
                        video.start()
                    }
                }

                // Any exception while setting up or starting playback is swallowed, leaving the
                // placeholder image in place.
                mBinding?.videoView1?.start()
            } catch (e: Exception) {
            }
        }
    }


    private fun shineAnimation() {
        val animHorizontal = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)


        mBinding?.shine?.startAnimation(animHorizontal)

        // Each time the shake ends, it is restarted on the weekly card after 700 ms. The shake
        // therefore repeats with pauses until onDestroy clears the card's animation.
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding?.cvWeeklyTier1?.startAnimation(animShake)
                }, 700)

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        mBinding?.cvWeeklyTier1?.startAnimation(animShake)
    }


    override fun initData() {
        // Missing the extra counts as a non-splash launch.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_start", false)
        }
    }

    override fun bindView() {

    }

    private fun initAction() {
        mBinding?.tvPremiumV2ActTerms?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_TERM)))
        }

        mBinding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_PRIVACY)))
        }

        mBinding?.cvWeeklyTier1?.setOnClickListener {
            // Tracking, selection and startPay run inside the block passed to
            // AnimationHelper.scaleAnimation, not directly in the click.
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_default",
                    orderId1,
                    "subscription",
                    priceWeek
                )
                // mSelectProductId must be set before startPay, which chooses the flow by matching
                // this value.
                mSelectProductId = orderId1
                startPay()
            }
        }

        mBinding?.llMonthly?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_default",
                    orderId2,
                    "subscription",
                    priceMonth
                )
                mSelectProductId = orderId2
                startPay()
            }
        }

        mBinding?.llLifeTime?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                // The lifetime tap is reported with type "subscription" here, while handlePaid
                // reports its success as "one_time".
                trackingPremiumPurchase(
                    "premium_default",
                    orderId3,
                    "subscription",
                    priceOnetime
                )
                mSelectProductId = orderId3
                startPay()
            }
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                // Routed through the dispatcher, so the exit button follows the same navigation as
                // system back.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are cleared along with stopping playback; onResume sets them again through
        // playVideo.
        mBinding?.videoView1?.also {
            it.stopPlayback()
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(this, mSelectProductId, nameScreenFrom, "premium_default")
        // The branches are matched in the order orderId3, orderId1, orderId2, and the first equal
        // id wins. A selection that matches none of them starts nothing.
        when (mSelectProductId) {
             orderId3 -> {
                // The lifetime product goes through handlePurchase, while the two subscriptions
                // use handleSubscribe. Each callback uses only the result pair and ignores the
                // other four arguments.
                IkmSdkManager.handlePurchase(this, orderId3, this, priceOnetime, "premium_default") { result, _, _, _, _ ->
                    handlePaid(result, orderId3, priceOnetime, "one_time", "premium_default")
                }
            }

             orderId1 -> {
                IkmSdkManager.handleSubscribe(this, orderId1, this, priceWeek, "premium_default") { result, _, _, _, _ ->
                    handlePaid(result, orderId1, priceWeek, "subscription", "premium_default")
                }
            }

             orderId2 -> {
                IkmSdkManager.handleSubscribe(this, orderId2, this, priceMonth, "premium_default") { result, _, _, _, _ ->
                    handlePaid(result, orderId2, priceMonth, "subscription", "premium_default")
                }
            }
        }
    }

    private fun handlePaid(
        result: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        // Only result.first decides success; result.second is not read.
        if (result.first) {
            mIsBillingSuccess = true
            FirebaseTracking.trackPurchase1(
                this,
                FirebaseTracking.SUCCESS,
                mSelectProductId,
                nameScreenFrom, screenName
            )
            trackingPremiumPurchaseSuccess(screenName, productId, productType, price)

            // The "free_trial" event is logged only for the weekly product, and only when
            // checkTier3 is false.
            if (mSelectProductId == orderId1) {
                if (!SharedPrefsUtil.getInstance().checkTier3) {
                    FirebaseTracking.logEvent(this, "free_trial")
                }
            }

            // Checked before setPayment(true) below, so it reflects the state before this
            // purchase: not currently paid but previously subscribed. Moving it after setPayment
            // would make this condition always false.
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
            // The payment flag is set before onFinish, so screens that check IapUtils.isPayment
            // see the purchase.
            IapUtils.setPayment(true)
            onFinish()
        } else {
            // A failed purchase only logs the expired-premium event, and only for users who had
            // subscribed before.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this, "default",
                    "fail", mSelectProductId
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The interstitial loaded in onCreate is released here.
        interAds.destroy()
        // Cleanup runs inside runCatching, so a failure clearing animations or suspending the
        // video does not stop the binding from being released.
        runCatching {
            mListener = null
            mBinding?.shine?.clearAnimation()
            mBinding?.cvWeeklyTier1?.clearAnimation()
            mBinding?.videoView1?.suspend()
        }
        // With the binding nulled, late price callbacks and the posted shake restart reach their
        // views through safe calls and so do nothing.
        mBinding = null
    }
}
