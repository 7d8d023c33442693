/*
 * Shows a time-limited discounted premium offer with two purchase options, loads their product ids
 * and prices, and hands the chosen one to the billing manager. onCreate sets the layout and runs
 * initView, which resolves product ids in getAmountSubscribe, requests prices, styles the policy
 * links and starts a 180-second timer, before initAction wires the option buttons. A tap stores
 * the chosen id in mSelectProductId and calls startPay, whose billing callback lands in
 * handlePaid. Timer expiry, the close button, a successful purchase and the system back gesture
 * all go through the one back callback registered in initView. onDestroy cancels the timer and
 * nulls the binding, so later asynchronous callbacks that use mBinding?. do nothing.
 */
package com.norbedex.cast.ui.iap

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumSaleBinding
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.visible
import com.norbedex.cast.utils.camp.Campaign
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart

@SuppressLint("StringFormatInvalid")
class PremiumSaleActivity : BasePremiumActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Created and started in initView and cancelled in onDestroy, so onFinish cannot dispatch a
     * back press on a destroyed screen.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Set in onCreate and nulled in onDestroy; every access uses ?., so price, animation and video
     * callbacks that arrive after destruction become no-ops.
     */
    private var mBinding: ActivityPremiumSaleBinding? = null
    /**
     * Holds the "KEY_TO_IAP" extra; it is sent with tracking events and compared with
     * "notification" in the back callback.
     */
    private var nameScreenFrom: String? = null
    private var mIsBillingIabServiceAvailable = true
    /**
     * Set by initAction from idLifetime or idMonth right before startPay, so it always holds the
     * option tapped most recently.
     */
    private var mSelectProductId = ""
    private var mSelectFormat = ""
    private var mIsBillingSuccess = false
    /**
     * startTime is set in onCreate and measures price-load time; timeStart is set in initView and
     * measures the time on screen reported from onDestroy.
     */
    private var startTime = 0L
    private var timeStart = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        startTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_sale)
        FirebaseTracking.trackOnCreate(this, "screen_premium_sale", false)
        initView()
        initAction()
        // Set only after the views and click listeners are ready.
        isActiveRunning = true
    }

    private var isSplash = false
    override fun initData() {
        // Sends the "premium_sale" screen event only when the screen was opened with
        // Const.KEY_SPLASH set to true.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(
                this,
                "premium_sale", false
            )
        }
    }

    private var isShowSale = true
    private fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let {
            trackingPremiumTrack("premium_sale_2",
                it
            )
        }
        timeStart = System.currentTimeMillis()
        if (intent.getBooleanExtra("TYPE_PUSH_NOTI", false)) {
            FirebaseTracking.trackNotifyNew(
                this, "click", "notify_fcm_premium"
            )
        }

        // Only the monthly option card depends on the testing-sale flag; the one-time card keeps
        // its layout visibility.
        if (SharedPrefsUtil.getInstance().getTestingSale2()) {
            mBinding?.ctPremiumV2ActMonth?.visible()
        } else {
            mBinding?.ctPremiumV2ActMonth?.gone()
        }

        // When the billing service is unavailable the user gets a toast and the flag is cleared,
        // but prices are still requested below.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.txt_billing_unavailable),
                Toast.LENGTH_SHORT
            ).show()
            mIsBillingIabServiceAvailable = false
        }
        // Must run after mBinding is set, because it writes product titles and prices into the
        // bound views.
        getAmountSubscribe()

        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(
                this, getString(R.string.txt_check_internet),
                Toast.LENGTH_SHORT
            ).show()
        }

        shineAnimation()

        val privacyPolicy = getString(R.string.privacy_policy)
        val termsAndCond = getString(R.string.txt_terms)
        val privacyPolicySpannable = SpannableString(privacyPolicy)
        val termPolicy = SpannableString(termsAndCond)
        // Each policy string is made clickable and bold italic over its whole length; a tap opens
        // the configured link, and a device with no app to handle it catches the exception, so the
        // tap does nothing.
        val cs1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        privacyPolicySpannable.setSpan(
            cs1, 0, privacyPolicySpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicySpannable.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            privacyPolicySpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val cs3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        termPolicy.setSpan(
            cs3, 0, termPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        termPolicy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            termPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Strikes through the two views that later receive the priceSale value, leaving the main
        // sale-price views plain.
        mBinding?.apply {
            runCatching {
                tvPriceMonth.paintFlags = tvPriceMonth.paintFlags or STRIKE_THRU_TEXT_FLAG
            }
            runCatching {
                tvPriceLifetime.paintFlags = tvPriceLifetime.paintFlags or STRIKE_THRU_TEXT_FLAG
            }
        }

        // The sale offer closes itself after three minutes
        countdownTimer = object : CountDownTimer(180000L, 1000L) {
            // Despite its name, the parameter is the remaining time in milliseconds; integer
            // division rounds down, so 179500 ms is shown as 179 seconds.
            override fun onTick(seconds: Long) {
                val duration = (seconds / 1000).toInt()
                mBinding?.apply {
                    actPremiumSaleTvTimer?.let {
                        it.text = String.format(
                            getString(R.string.x_seconds),
                            duration
                        )
                    }
                }
            }

            override fun onFinish() {
                // Expiry goes through the back dispatcher, so it gets the same notification
                // handling and finish as a manual close.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        countdownTimer?.start()

        // The enabled callback replaces the default back behaviour for this screen, and every
        // dismissal path ends in finish here.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When the source is "notification", MainActivity is started before this
                    // screen finishes; any other source only finishes.
                    if (nameScreenFrom == "notification") {
                        gotoActivity(MainActivity::class.java)
                    }
                    finish()
                }
            },
        )
    }

    /**
     * These are the defaults when nothing in preferences overrides them. sale is a single value
     * shared by both products, so the last matching config item sets the discount for both price
     * requests.
     */
    private var idLifetime: String = "one_pay_sale"
    private var idMonth: String = "android.test.purchased"
    private var sale: Int = 40
    private var format: String = "lifetime"
    private var formatMonth: String = "monthly"
    /**
     * Resolves ids, formats and the discount from preferences, then requests both prices. The
     * format of each slot picks a subscription or one-time price lookup, and the results fill the
     * price views and priceMonth and priceLifetime for startPay.
     */
    private fun getAmountSubscribe() {
        try {
            // With segment testing on, "HIGH" and "LOW" only replace the lifetime id and skip the
            // config list, so the month id, both formats and sale keep their defaults; any other
            // segment reads the config list as the else branch does.
            if (SharedPrefsUtil.getInstance().getTestingSegment()) {
                val segment = SharedPrefsUtil.getInstance().getSegmentUser()
                if (segment == "HIGH") {
                    idLifetime = "lifetime_sale_segment_high"
                } else if (segment == "LOW") {
                    idLifetime = "lifetime_sale_segment_low"
                } else {
                    SharedPrefsUtil.getInstance().getIapConfig()?.let{iapConfig ->
                        iapConfig.takeIf { it.isNotEmpty() }?.forEach { item ->
                            if (item.frame == "frame_sale") {
                                format = item.format
                                idLifetime = item.orderId
                                sale = item.sale
                                mBinding?.apply {
                                    tvTitleLifetime?.text = getTextFrame(format)
                                }
                            }
                            if (item.frame == "frame_sale_month") {
                                formatMonth = item.format
                                idMonth = item.orderId
                                sale = item.sale
                                mBinding?.apply {
                                    tvTitleMonthly?.text = getTextFrame(formatMonth)
                                }
                            }
                        }
                    }
                }
            } else {
                SharedPrefsUtil.getInstance().getIapConfig()?.let { iapConfig ->
                    iapConfig.takeIf { it.isNotEmpty() }?.forEach { item ->
                        if (item.frame == "frame_sale") {
                            format = item.format
                            idLifetime = item.orderId
                            sale = item.sale
                            mBinding?.apply {
                                tvTitleLifetime?.text = getTextFrame(format)
                            }

                        }
                        if (item.frame == "frame_sale_month") {
                            formatMonth = item.format
                            idMonth = item.orderId
                            sale = item.sale
                            mBinding?.apply {
                                tvTitleMonthly?.text = getTextFrame(formatMonth)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        // Only the lifetime id's detail request is timed. Both outcomes log the milliseconds since
        // onCreate and the stored internet status, and the returned details are not used.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getSubscriptionDetail(idLifetime, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(error: IKBillingError) {
                val loadTime = System.currentTimeMillis() - startTime
                val status = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("fail", loadTime, status, error.message)
            }

            override fun onSuccess(value: SdkProductDetails?) {
                val loadTime = System.currentTimeMillis() - startTime
                val status = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("success", loadTime, status, null)
            }
        })

        // "yearly", "monthly" and "weekly" use the subscription lookup; any other format, such as
        // "lifetime", uses the one-time purchase lookup. The default formatMonth "monthly" sends
        // the month product down the subscription path unless config changes it.
        if (formatMonth == "yearly" || formatMonth == "monthly" || formatMonth == "weekly") {
            IkmSdkManager.getPriceSubscribe(
                idMonth, sale,
                object : IKBillingValueListener{
                    override fun onResult(price: String, priceSale: String) {
                        // price fills the main sale view. The struck-through regular price is
                        // written and made visible only when sale is above 0; with sale 0 that
                        // view keeps its layout state.
                        mBinding?.tvPriceMonthSale?.text = price.trim()
                        if (sale > 0) {
                            mBinding?.tvPriceMonth?.text = priceSale.trim()
                            mBinding?.tvPriceMonth?.visibility = VISIBLE
                        }
                        // startPay reads this value later; it stays empty until this callback
                        // runs, and errors are ignored, which leaves it and the views unchanged.
                        priceMonth = price
                    }

                    override fun onError(error: IKBillingError) {
                    }
                },
            )
        } else {
            IkmSdkManager.getPricePurchase(
                idMonth, sale,
                object : IKBillingValueListener {
                    override fun onResult(price: String, priceSale: String) {
                        priceMonth = price
                        mBinding?.tvPriceMonthSale?.text = price.trim()
                        if (sale > 0) {
                            mBinding?.tvPriceMonth?.text = priceSale.trim()
                            mBinding?.tvPriceMonth?.visibility = VISIBLE
                        }
                    }

                    override fun onError(error: IKBillingError) {

                    }
                },
            )
        }
        // The same format rule decides how the lifetime slot's price is fetched; the result lands
        // in priceLifetime and the lifetime views.
        if (format == "yearly" || format == "monthly" || format == "weekly") {
            IkmSdkManager.getPriceSubscribe(
                idLifetime, sale,
                object : IKBillingValueListener {
                    override fun onResult(price: String, priceSale: String) {
                        mBinding?.tvPriceLifetimeSale?.text = price.trim()
                        priceLifetime = price
                        if (sale > 0) {
                            mBinding?.tvPriceLifetime?.text = priceSale.trim()
                            mBinding?.tvPriceLifetime?.visibility = VISIBLE
                        }
                    }

                    override fun onError(error: IKBillingError) {

                    }
                },
            )
        } else {
            IkmSdkManager.getPricePurchase(
                idLifetime, sale,
                object : IKBillingValueListener {
                    override fun onResult(price: String, priceSale: String) {
                        mBinding?.tvPriceLifetimeSale?.text = price
                        priceLifetime = price
                        if (sale > 0) {
                            mBinding?.tvPriceLifetime?.text = priceSale.trim()
                            mBinding?.tvPriceLifetime?.visibility = VISIBLE
                        }
                    }

                    override fun onError(error: IKBillingError) {

                    }
                },
            )
        }
    }

    private var priceMonth: String = ""
    private var priceLifetime: String = ""

    /**
     * Maps a format to its localized label; any unknown value falls back to the monthly label, so
     * "daily" would show as monthly.
     */
    private fun getTextFrame(format: String): String {
        return when (format) {
            "lifetime" -> {
                getString(R.string.lifetime)
            }

            "monthly" -> {
                getString(R.string.monthly)
            }

            "yearly" -> {
                getString(R.string.yearly)
            }

            "weekly" -> {
                getString(R.string.weekly)
            }

            else -> {
                getString(R.string.monthly)
            }
        }
    }

    /**
     * The shine view runs its animation once per call. The shake restarts 700 ms after each end,
     * so it loops for as long as the screen is open; a runnable posted after onDestroy finds
     * mBinding null and does nothing.
     */
    private fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(anim)
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation) {}
            override fun onAnimationRepeat(arg0: Animation) {}
            override fun onAnimationEnd(arg0: Animation) {
                Handler(Looper.getMainLooper()).postDelayed({ mBinding?.cardView?.startAnimation(animShake) }, 700)
            }
        })
        mBinding?.cardView?.startAnimation(animShake)
    }

    /**
     * The flow is chosen by format, the lifetime slot's format, whichever button was tapped, and
     * not by mSelectFormat. The subscription flow receives priceMonth and the purchase flow
     * receives priceLifetime. Both flows report back through handlePaid.
     */
    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this,
            mSelectProductId,
            nameScreenFrom,
            "premium_sale_2"
        )
       if (format == "yearly" || format == "monthly" || format == "weekly") {
            IkmSdkManager.handleSubscribe(
                this,
                mSelectProductId,
                this,
                priceMonth,
                "premium_sale_2"
            ) { billingSTT, productId, price, type, frameName ->
                handlePaid(billingSTT, productId, price, type, frameName)
            }
        } else {
           IkmSdkManager.handlePurchase(
               this,
               mSelectProductId,
               this,
               priceLifetime,
               "premium_sale_2"
           ) { billingSTT, productId, price, type, frameName ->
               handlePaid(billingSTT, productId, price, type, frameName)
           }
        }
    }

    /**
     * Only the first element of billingStatus, the success flag, is read here; the Int code is not
     * used.
     */
    private fun handlePaid(
        billingStatus: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (billingStatus.first) {
            FirebaseTracking.trackPurchase1(
                this,
                "success",
                mSelectProductId,
                nameScreenFrom,
                screenName
            )
            trackingPremiumPurchaseSuccess(
                screenName,
                productId,
                productType,
                price
            )
            // Checked before setPayment(true) below, so it reflects the state before this
            // purchase: an event is sent only when isPayment is false and isPurchasedSubscribedApp
            // is true.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    "success",
                    mSelectProductId
                )
            }
            FirebaseTracking.logEvent(
                this,
                "in_app_purchase_custom"
            )
            // The payment flag is set before the back dispatch, so it is already stored when the
            // screen closes.
            mIsBillingSuccess = true
            isShowSale = false
            IapUtils.setPayment(true)
            onBackPressedDispatcher.onBackPressed()
        } else {
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    "default",
                    "fail",
                    mSelectProductId
                )
            }
        }
    }

    override fun bindView() {

    }

    /**
     * Restarts playback on every resume. The flag picks which video view plays, and the let only
     * proceeds when that view exists in the layout.
     */
    override fun onResume() {
        super.onResume()
        if (SharedPrefsUtil.getInstance().getEnableVideoNew()) {
            mBinding?.videoView2?.let {
                playVideoTesting()
            }
        } else {
            mBinding?.videoView1?.let {
                playVideo()
            }
        }
    }

    private fun playVideo() {
        try {
            mBinding?.videoView1?.visibility = VISIBLE
            mBinding?.actPremiumImvDefault1?.visibility = VISIBLE
            mBinding?.videoView2?.visibility = GONE
            mBinding?.actPremiumImvDefault2?.visibility = GONE
            val videoPath: String
            // With campaigns enabled, the campaign type picks the raw video; an unknown type or
            // disabled campaigns fall back to live_streaming.
            if (SharedPrefsUtil.getInstance().getEnableCampaign()) {
                val typeCampraign = Campaign.isCampaignType()
                videoPath = when {
                    typeCampraign == "SCREEN_MIRRORING" -> {
                        "android.resource://" + packageName + "/" + R.raw.screen_mirror
                    }
                    typeCampraign == "CAST" -> {
                        "android.resource://" + packageName + "/" + R.raw.premium_video
                    }
                    else -> {
                        "android.resource://" + packageName + "/" + R.raw.live_streaming
                    }
                }
            } else {
                videoPath = "android.resource://" + packageName + "/" + R.raw.live_streaming
            }
            mBinding?.videoView1?.setVideoURI(Uri.parse(videoPath))
            // The placeholder image stays until the first frame is rendered; returning true marks
            // that info event as handled, and every other event returns false.
            mBinding?.videoView1?.setOnPreparedListener { mp ->
                // Hide the placeholder image once the first video frame is rendered
                mp.setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mBinding?.actPremiumImvDefault1?.visibility = GONE
                        return@setOnInfoListener true
                    }
                    false
                }
            }
            // Restarting on completion makes the video loop.
            mBinding?.videoView1?.setOnCompletionListener {
                mBinding?.videoView1?.start()
            }
            mBinding?.videoView1?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors playVideo for the second video view and always plays live_streaming, with no
     * campaign choice.
     */
    private fun playVideoTesting() {
        try {
            mBinding?.videoView1?.visibility = GONE
            mBinding?.actPremiumImvDefault1?.visibility = GONE
            mBinding?.videoView2?.visibility = VISIBLE
            mBinding?.actPremiumImvDefault2?.visibility = VISIBLE
            val videoPath = "android.resource://" + packageName + "/" + R.raw.live_streaming
            mBinding?.videoView2?.setVideoURI(Uri.parse(videoPath))
            mBinding?.videoView2?.setOnPreparedListener { mp ->
                // Hide the placeholder image once the first video frame is rendered
                mp.setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mBinding?.actPremiumImvDefault2?.visibility = GONE
                        return@setOnInfoListener true
                    }
                    false
                }
            }
            mBinding?.videoView2?.setOnCompletionListener {
                mBinding?.videoView2?.start()
            }
            mBinding?.videoView2?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each selection runs inside the scale animation's callback, so the product id and format are
     * set just before startPay.
     */
    private fun initAction() {
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                mSelectProductId = idLifetime
                mSelectFormat = format
                startPay()
            }
        }
        mBinding?.ctPremiumV2ActMonth?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                mSelectProductId = idMonth
                mSelectFormat = formatMonth
                startPay()
            }
        }
        mBinding?.imvPremiumV2ActExit?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object {
        const val TAG = "PremiumSaleActivity"
        var isActiveRunning = false
    }

    /**
     * The screen time is tracked from timeStart first. The timer is then cancelled, the active
     * flag cleared and both videos suspended, and the binding is nulled last because the calls
     * before it still use it.
     */
    override fun onDestroy() {
        super.onDestroy()
        FirebaseTracking.trackPurchase(
            this,
            System.currentTimeMillis() - timeStart,
            nameScreenFrom,
            "premium_sale_2"
        )
        countdownTimer?.cancel()
        isActiveRunning = false
        mBinding?.videoView2?.suspend()
        mBinding?.videoView1?.suspend()
        mBinding = null
    }
}
