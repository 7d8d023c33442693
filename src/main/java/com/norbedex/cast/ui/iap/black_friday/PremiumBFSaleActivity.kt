/*
 * Shows a discounted premium offer with three products: weekly, monthly and lifetime. It loads
 * their prices and starts the purchase the user picks. onCreate sets the layout, initView chooses
 * the product ids (segment ids or the stored iap config) and requests prices into the views, and
 * initAction wires the click handlers. Each click stores mSelectProductId and calls startPay,
 * which routes to purchase or subscribe by matching that id against orderId1..3; the billing
 * result returns through handlePaid. Back navigation is ignored until a 3-second delay sets
 * isBack, and isSplash decides which back handler runs.
 */
package com.norbedex.cast.ui.iap.black_friday

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityBlackFridaySaleBinding
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.handleBackNormal
import com.norbedex.cast.ui.iap.handleBackSplash
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.getDisplayHeight
import com.norbedex.cast.utils.getDisplayWidth
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchase
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import com.skydoves.expandablelayout.ExpandableLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlin.Pair

import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumBFSaleActivity : Hilt_PremiumBFSaleActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set to null in onDestroy, so every access uses safe calls; view updates in delayed callbacks
     * that fire after destroy are skipped.
     */
    private var mBinding: ActivityBlackFridaySaleBinding? = null
    private var mIsBillingSuccess = false
    private var startTime = 0L
    private var mIsBillingIabServiceAvailable = true
    /**
     * Unit suffix appended to the weekly price. initView sets it to the lowercased week string,
     * then getDataConfig may replace it from the frame_discount_1 format.
     */
    private var frameText1Tier1 = ""
    private var mSelectProductId = ""
    private var isShowSale = true
    private var isBack = false
    private var isSplash = false
    /**
     * Default product ids. getAmountSubscribe may overwrite them before any price request, and
     * startPay matches mSelectProductId against their current values.
     */
    private var orderId1 = "sub_weekly_discount"
    private var orderId2 = "sub_month_discount"
    private var orderId3 = "lifetime_discount"
    /**
     * Values passed with each price request. getDataConfig replaces them only with non-zero config
     * values, so a config sale of 0 keeps 20.
     */
    private var sale1 = 20
    private var sale2 = 20
    private var sale3 = 20
    /**
     * Prices are filled only by successful price callbacks and stay empty otherwise, yet they are
     * still sent to tracking and to the purchase calls.
     */
    private var priceMonth = ""
    private var priceOnetime = ""
    private var priceWeek = ""
    /**
     * Read from the KEY_TO_IAP extra and may be null; null skips the track call in initView but is
     * passed unchanged to the purchase tracking calls.
     */
    private var nameScreenFrom: String? = ""
    override fun bindView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Baseline for the load time reported when the lifetime price arrives.
        startTime = System.currentTimeMillis()
        // Cleared only after super.onCreate has received the bundle; nothing below reads saved
        // state, so the screen always rebuilds from the intent.
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_black_friday_sale)
        FirebaseTracking.trackOnCreate(this,"premium_discount_black_friday_activity",false)
        initView()
        initAction()
        // Set last, after the views and handlers exist; onDestroy resets it.
        isActiveRunning = true
    }

    private fun initView() {
        if (intent.getBooleanExtra("TYPE_PUSH_NOTI", false)) {
            FirebaseTracking.trackNotifyNew(this, "click", "notify_fcm_premium")
        }
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")

        nameScreenFrom?.let { it ->
            trackingPremiumTrack(
                "premium_black_friday_sale",
                it
            )
        }
        frameText1Tier1 = getString(R.string.week).lowercase(Locale.ROOT)

        // Keeps the exit button hidden and onBackPressed inert for 3000 ms after the views are set
        // up.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
            isBack = true
        }, 3000)
        shineAnimation()
        // When billing is unavailable, only a toast and a flag result; the price requests below
        // still go out.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }

        // Must run after frameText1Tier1 gets its default, so a config format can override it.
        getAmountSubscribe()

        if (!IKUtils.isConnectionAvailable()) Toast.makeText(
            this,
            R.string.txt_check_internet,
            Toast.LENGTH_SHORT
        ).show()

        val privacy_policy = getString(R.string.privacy_policy)
        val term_of_service = getString(R.string.txt_terms)

        val privacyPolicySpannable: Spannable = SpannableString(privacy_policy)
        val termsSpannable: Spannable = SpannableString(term_of_service)

        privacyPolicySpannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // startActivity throws ActivityNotFoundException when no app handles the VIEW
                    // intent; catching it turns the tap into a no-op instead of a crash.
                    try {
                        val intentPrivacy = Intent(
                            Intent.ACTION_VIEW, getString(R.string.link_privacy).toUri()
                        )
                        this@PremiumBFSaleActivity.startActivity(intentPrivacy)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }, 0, privacyPolicySpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bold-italic covers the same whole-string range as the clickable span.
        privacyPolicySpannable.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            privacyPolicySpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        termsSpannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        val intentTerm = Intent(
                            Intent.ACTION_VIEW, getString(R.string.link_term).toUri()
                        )
                        this@PremiumBFSaleActivity.startActivity(intentTerm)

                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

                }
            }, 0, termsSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        termsSpannable.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            termsSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        setUpExpandable()

        // Width is divided by a Float height, so the ratio is fractional. For example, 1080/1920 =
        // 0.5625 is above 0.55 and uses _146sdp, 1080/2000 = 0.54 uses _182sdp, and 1080/2340 ≈
        // 0.46 uses _200sdp.
        val width: Int = getDisplayWidth(this)
        val height: Float = getDisplayHeight(this).toFloat()
        val deviceRatio = width / height
        val bottomMargin: Float = if (deviceRatio > 0.55) {
            height - resources.getDimension(R.dimen._146sdp)
        } else if (deviceRatio <= 0.55 && deviceRatio > 0.53f) {
            height - resources.getDimension(R.dimen._182sdp)
        } else height - resources.getDimension(R.dimen._200sdp)
        // Although the value is named bottomMargin, it is applied as the top margin. This places
        // the price block a fixed dimension above the screen height, and the dimension grows as
        // the screen gets narrower relative to its height.
        mBinding?.llContainerPrice?.setMargin(top = bottomMargin.toInt())
    }

    private fun setUpExpandable() {
        // Tapping the header toggles the layout based on its current isExpanded state.
        mBinding?.expandable?.parentLayout?.onClick {
            if (mBinding?.expandable?.isExpanded == true) {
                mBinding?.expandable?.collapse()
            } else {
                mBinding?.expandable?.expand()
            }
        }
        // The title and arrow follow the state the layout reports: expanded shows more_options
        // with the up icon, and collapsed shows hide_options with the down icon.
        mBinding?.expandable?.setOnExpandListener { isExpand ->
            mBinding?.expandable?.parentLayout?.findViewById<TextView>(R.id.tvTitle)?.text =
                if (isExpand) getString(R.string.more_options) else getString(R.string.hide_options)
            mBinding?.expandable?.parentLayout?.findViewById<ImageView>(R.id.imvOption)?.setImageResource(
                if (isExpand) R.drawable.ic_up_iap else R.drawable.ic_down_iap
            )
        }
    }

    /**
     * Maps a config format key to a localized label. Any unknown key, including an empty one,
     * falls back to the monthly label.
     */
    private fun getTextFrame(name: String): String {
        return when (name) {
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

            else -> getString(R.string.monthly)
        }
    }

    private fun getAmountSubscribe(): Unit {
        // In segment testing, a HIGH or LOW segment gets fixed ids while the sale values and the
        // weekly suffix keep their defaults. Any other segment, and the non-testing case, read the
        // stored config instead.
        if (SharedPrefsUtil.getInstance().testingSegment) {
            val loadSegmentUser = SharedPrefsUtil.getInstance().segmentUser
            when (loadSegmentUser) {
                "HIGH"-> {
                    orderId1 = "weekly_segment_high"
                    orderId2 = "month_segment_high"
                    orderId3 = "lifetime_segment_high"
                }
                "LOW"-> {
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

        // One start event covers all three requests, but only the lifetime callback reports the
        // matching load result.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPricePurchase(
            orderId3,
            sale3,
            object : IKBillingValueListener {
                // Writes the regular price and the sale price to separate views. countTime is in
                // milliseconds since onCreate; for example, a start at 1000 and a result at 1850
                // give 850.
                override fun onResult(price: String, salePrice: String) {
                    priceOnetime = price
                    mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceLifeTime)?.text = price
                    mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.text = salePrice
                    val countTime: Long = (System.currentTimeMillis() - startTime)
                    val networkType =
                        SharedPrefsUtil.getInstance().internetStatus
                    trackingSdkLoadPrice("success", countTime, networkType, null)
                }

                // Errors are ignored, so the views keep their layout text and priceOnetime stays
                // empty.
                override fun onError(error: IKBillingError) {

                }
            })
        IkmSdkManager.getPriceSubscribe(
            orderId2, sale2,
            object : IKBillingValueListener {
                override fun onResult(price: String, salePrice: String) {
                    priceMonth = price
                    mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceMonthly)?.text = price
                    mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.text = salePrice
                }

                override fun onError(error: IKBillingError) {
                }
            })
        IkmSdkManager.getPriceSubscribe(orderId1, sale1,
            object : IKBillingValueListener {
                @SuppressLint("SetTextI18n")
                override fun onResult(price: String, salePrice: String) {
                priceWeek = price
                // Joins the price and the unit, for example "1.99" and "week" become "1.99/week".
                mBinding?.tvPrice?.text = priceWeek + "/${frameText1Tier1}"

                }

                override fun onError(error: IKBillingError) {
                }
            })
        // The sale price views are drawn struck through. Each call is wrapped in runCatching, so
        // any exception here is swallowed rather than stopping the screen.
        runCatching {
            mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }
        runCatching {
            mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    private fun getDataConfig() {
        // A null or empty list leaves all defaults in place. Entries are applied in order, so a
        // later entry for the same frame overrides an earlier one, and unknown frames are skipped.
        SharedPrefsUtil.getInstance().iapConfig.let { list ->
            if (list != null && list.isNotEmpty()) {
                list.forEach { data ->
                    when (data.frame) {
                        "frame_discount_1" -> {
                            orderId1 = data.orderId
                            if (data.sale != 0) sale1 = data.sale
                            // The two checks together amount to a non-blank format; a blank one
                            // keeps the current suffix.
                            if (data.format.isNotEmpty() && !data.format.isBlank()) frameText1Tier1 = getTextFrame(data.format)
                        }
                        "frame_discount_2" -> {
                            orderId2 = data.orderId
                            if (data.sale != 0) sale2 = data.sale
                        }
                        "frame_discount_3" -> {
                            orderId3 = data.orderId
                            if (data.sale != 0) sale3 = data.sale
                        }
                    }
                }
            }
        }
    }

    private fun shineAnimation() {
        // The shine animation plays once. The shake animation restarts 700 ms after each end, so
        // it repeats for as long as the activity keeps the view.
        val animBlink = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(animBlink)
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding?.cdFreeTrial?.startAnimation(animShake)
                }, 700)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
        mBinding?.cdFreeTrial?.startAnimation(animShake)
    }

    override fun onBackPressed() {
        // Before the delayed flag flips, every back request returns here, including the one
        // handlePaid makes after a successful purchase.
        if (!isBack) return
        if (isSplash) {
            // The splash path launches its handler and returns without calling finish here.
            lifecycleScope.launch { handleBackSplash() }
            return
        }
        // The normal path launches its handler and then finishes immediately.
        lifecycleScope.launch { handleBackNormal() }
        finish()
    }

    override fun initData(){
        // Reads KEY_SPLASH into isSplash, which onBackPressed uses to pick the back path.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash){
            FirebaseTracking.trackOnCreate(this,"premium_start",false)
        }
    }

    private fun initAction(){

        // A LinkMovementMethod is needed for ClickableSpan taps on these text views to be
        // delivered.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        // The monthly and lifetime handlers set mSelectProductId inside the scale animation
        // callback, so startPay only sees the new id once the animation finishes.
        mBinding?.expandable?.secondLayout?.findViewById<LinearLayout?>(R.id.llMonthly)?.setOnClickListener {
            AnimationHelper.scaleAnimation(it){
                mSelectProductId = orderId2
                trackingPremiumPurchase("premium_black_friday_sale",mSelectProductId,"monthly",priceMonth)
                startPay()
            }
        }

        mBinding?.expandable?.secondLayout?.findViewById<LinearLayout?>(R.id.llLifeTime)?.setOnClickListener {
            AnimationHelper.scaleAnimation(it){
                trackingPremiumPurchase("premium_black_friday_sale",orderId3,"lifetime",priceOnetime)
                mSelectProductId = orderId3
                startPay()
            }
        }

        // The weekly tap is tracked before the animation, while the id is set only inside its
        // callback.
        mBinding?.cdFreeTrial?.setOnClickListener {
            trackingPremiumPurchase("premium_black_friday_sale",orderId1,"weekly",priceWeek)
            AnimationHelper.scaleAnimation(it){
                mSelectProductId = orderId1
                startPay()
            }
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            AnimationHelper.scaleAnimation(it){
                onBackPressed()
            }
        }
    }

    /**
     * The when checks orderId3 first, then orderId1, then orderId2. If config gives two frames the
     * same id, the earlier branch wins; an id that matches none starts nothing. In every case
     * handlePaid receives the result.
     */
    private fun startPay() {
        FirebaseTracking.trackActionPurchase(this, mSelectProductId, nameScreenFrom, "premium_black_friday_sale")
        when (mSelectProductId) {
            orderId3 -> {
                IkmSdkManager.handlePurchase(this, orderId3, this, priceOnetime,"premium_black_friday_sale", ::handlePaid)
            }
            orderId1 -> {
                IkmSdkManager.handleSubscribe(this, orderId1, this, priceWeek,"premium_black_friday_sale", ::handlePaid)
            }
            orderId2 -> {
                IkmSdkManager.handleSubscribe(this, orderId2, this, priceMonth,"premium_black_friday_sale", ::handlePaid)
            }
        }
    }



    /**
     * Only billingResult.first is read: true means success. The integer in the pair is ignored.
     */
    fun handlePaid(
        billingResult: Pair<Boolean, Int?>,
        productId: String,
        price:String,
        productType: String,
        screenName: String,
    ) {
        if(billingResult.first){
            FirebaseTracking.trackPurchase1(this, "success", mSelectProductId, nameScreenFrom, screenName)
            // The free_trial event is logged only for the weekly product, and only when checkTier3
            // is false.
            if (mSelectProductId == orderId1) {
                if(!SharedPrefsUtil.getInstance().checkTier3){
                    FirebaseTracking.logEvent(this,"free_trial")
                }
            }

            trackingPremiumPurchaseSuccess(screenName,productId,productType,price)

            // This check runs before setPayment(true), so it sees the state from before this
            // purchase. It marks a renewal by a user who previously subscribed but is not
            // currently paying.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(this, screenName, "success", mSelectProductId)
            }
            FirebaseTracking.logEvent(this,"in_app_purchase_custom")
            mIsBillingSuccess = true
            isShowSale = false
            // The payment flag is set before leaving through onBackPressed.
            IapUtils.setPayment(true)
            onBackPressed()
        }else{
            // A failure changes no state and keeps the user on the screen; only the
            // lapsed-subscriber case is tracked.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(this, screenName, "fail", mSelectProductId)
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // The flag is shared by all instances, so any instance's destroy clears it, even if
        // another instance is still open.
        isActiveRunning = false
        mBinding = null
    }

    companion object {
        const val TAG = "PremiumBFSaleActivity"
        var isActiveRunning = false
    }
}
