/*
 * Shows a discounted premium offer with three products (weekly, monthly and lifetime) and runs
 * their purchase. On creation it resolves the three product ids and sale values, from a testing
 * segment or from the stored IAP config, then asks IkmSdkManager for each price and writes the
 * results into the layout as they arrive. A tap on an offer stores its id in mSelectProductId and
 * calls startPay, which picks the purchase or subscribe call by comparing that id with the order
 * ids. The purchase result comes back in handlePaid, which logs events, marks the user as paid and
 * closes the screen through the back handler.
 */
package com.norbedex.cast.ui.iap.noel

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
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
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityBlackFridaySaleBinding
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.model.IapConfigDto
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.handleBackNormal
import com.norbedex.cast.ui.iap.handleBackSplash
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.getAspectRatio
import com.norbedex.cast.utils.getPairWidthHeight
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.setMargin
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchase
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import com.skydoves.expandablelayout.ExpandableLayout
import kotlin.Pair
import kotlinx.coroutines.launch
import java.util.Locale

class PremiumNoelSaleActivity : BasePremiumActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set to null in onDestroy, so price listeners and delayed animation posts that fire later
     * reach only null through the ?. chains and do nothing.
     */
    private var mBinding: ActivityBlackFridaySaleBinding? = null
    private var mIsBillingSuccess = false
    /**
     * Set in onCreate and read when the lifetime price arrives, so the tracked load time also
     * covers the layout and view setup.
     */
    private var startTime = 0L
    private var mIsBillingIabServiceAvailable = true
    /**
     * Set by each offer's tap handler just before startPay; startPay only acts when it equals one
     * of the three order ids.
     */
    private var mSelectProductId = ""
    private var isShowSale = true
    private var nameScreenFrom: String? = ""
    private var isSplash = false

    companion object{
        const val TAG = "PremiumBFSaleActivity"
        /**
         * Static, so every instance shares it; true from onCreate until onDestroy.
         */
        var isActiveRunning = false
        /**
         * Passed to smoothScrollTo as the scroll duration.
         */
        const val TIME_SCROLL = 1000
    }

    /**
     * Suffix shown after the weekly price. initView sets it to the lowercased week string before
     * getAmountSubscribe runs, so a format from the frame_discount_1 config entry replaces it.
     */
    private var frameText1Tier1 = ""

    /**
     * Defaults used when neither a testing segment nor the config supplies ids; they are replaced
     * before any price request is made.
     */
    private var orderId1 = "sub_weekly_discount"
    private var orderId2 = "sub_month_discount"
    private var orderId3 = "lifetime_discount"

    /**
     * Defaults passed with each price request; a config entry whose sale is 0 leaves these at 20.
     */
    private var sale1 = 20
    private var sale2 = 20
    private var sale3 = 20

    /**
     * Filled asynchronously by the price listeners. Until a result arrives they stay empty, and
     * that empty string is what tracking and the purchase calls receive.
     */
    private var priceMonth = ""
    private var priceOnetime = ""
    private var priceWeek = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also decides the back path: a value of "notification" opens MainActivity before
        // finishing.
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")

        nameScreenFrom?.let { trackingPremiumTrack("premium_noel_sale", it) }

        startTime = System.currentTimeMillis()
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_black_friday_sale)
        FirebaseTracking.trackOnCreate(this, "premium_discount_noel_activity", false)
        // initView and initAction write through mBinding, so they must run after setContentView
        // has assigned it.
        initView()
        initAction()
        isActiveRunning = true
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Splash path only launches handleBackSplash. The normal path launches
                    // handleBackNormal and then finishes at once, opening MainActivity first when
                    // the screen was reached from a notification.
                    if (isSplash) {
                        lifecycleScope.launch { handleBackSplash() }
                    } else {
                        lifecycleScope.launch { handleBackNormal() }
                        if (nameScreenFrom == "notification") gotoActivity(MainActivity::class.java)
                        finish()
                    }
                }
            }
        )
    }

    private fun initView() {
        if (intent.getBooleanExtra("TYPE_PUSH_NOTI", false))
            FirebaseTracking.trackNotifyNew(this, "click", "notify_fcm_premium")

        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack("premium_noel_sale", it) }
        frameText1Tier1 = getString(R.string.week).lowercase(Locale.ROOT)
        shineAnimation()
        // When billing is unavailable the user sees a toast and the flag is cleared, but price
        // loading below still runs.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        if (!IKUtils.isConnectionAvailable()) Toast.makeText(
            this,
            R.string.txt_check_internet,
            Toast.LENGTH_SHORT
        ).show()
        val textPP = getString(R.string.privacy_policy)
        val textUse = getString(R.string.txt_terms)
        val spannedPP = SpannableString(textPP)
        val spannedUse = SpannableString(textUse)
        val clickablePP: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // If no app handles ACTION_VIEW, the exception is printed and the tap does
                // nothing.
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
        }
        spannedPP.setSpan(clickablePP, 0, spannedPP.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannedPP.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, spannedPP.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableUse: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term))))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        spannedUse.setSpan(clickableUse, 0, spannedUse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannedUse.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, spannedUse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setUpExpandable()

        val aspectRatio: Float = getAspectRatio()
        val heightScreen = getPairWidthHeight(this).second.toInt()

        // The first threshold that passes wins, and a higher ratio subtracts a smaller dimension.
        // For example, a ratio of 0.54 fails > 0.55 and passes > 0.53, so the height minus _202sdp
        // becomes the top margin of llContainerPrice.
        val newHeightScreen = if (aspectRatio > 0.55) heightScreen - resources.getDimension(R.dimen._166sdp)
        else if (aspectRatio > 0.53f) heightScreen - resources.getDimension(R.dimen._202sdp)
        else if (aspectRatio > 0.5f) heightScreen - resources.getDimension(R.dimen._230sdp)
        else heightScreen - resources.getDimension(R.dimen._280sdp)

        hideSomeView(aspectRatio)
        mBinding?.llContainerPrice?.setMargin(top = newHeightScreen.toInt())
    }

    /**
     * Ratios above 0.56 hide both lines, ratios in (0.5, 0.56] hide only the media cast line, and
     * 0.5 or below hides nothing. The 0.56 cut differs from the 0.55 cut used for the margin.
     */
    private fun hideSomeView(aspectRatio: Float) = mBinding?.apply {
        if (aspectRatio > 0.56f) {
            tvUnlimitedScreenMirroring.gone()
            tvHighQualityMediaCast.gone()
        } else if (aspectRatio > 0.5f) {
            tvHighQualityMediaCast.gone()
        }
    }

    private fun setUpExpandable() {
        // Listen to the onToggle event to toggle the expanded state.
        mBinding?.expandable?.parentLayout?.onClick {
            if (mBinding?.expandable?.isExpanded == true) mBinding?.expandable?.collapse()
            else mBinding?.expandable?.expand()
        }

        // Changes the text from expand/collapse as the layout toggles.
        mBinding?.expandable?.setOnExpandListener { expanded: Boolean ->
            val title = if (expanded) getString(R.string.more_options) else getString(R.string.hide_options)
            mBinding?.expandable?.parentLayout?.findViewById<TextView>(R.id.tvTitle)?.text = title
            val icon = if (expanded) R.drawable.ic_up_iap else R.drawable.ic_down_iap
            mBinding?.expandable?.parentLayout?.findViewById<ImageView>(R.id.imvOption)?.setImageResource(icon)
            // Posted to the main looper so the scroll runs after this listener returns, not inside
            // the toggle.
            Handler(Looper.getMainLooper()).post {
                // When expanded the target stays 0, so the view scrolls back to the top; when
                // collapsed the target is the expandable's height.
                var scrollView = 0
                if (!expanded) {
                    // Only scroll down when the list is still at the top
                    if (mBinding?.actPremiumScroll?.scrollY != 0) return@post
                    scrollView = mBinding?.expandable?.height ?: 0
                }
                mBinding?.actPremiumScroll?.smoothScrollTo(0, scrollView, TIME_SCROLL)
            }
        }
    }

    /**
     * Maps a config format to its label; any unknown format, including a misspelled one, falls
     * back to the monthly label.
     */
    private fun getTextFrame(format: String): String {
        when (format) {
            "monthly" -> {
                return getString(R.string.monthly)
            }
            "weekly" -> {
                return getString(R.string.weekly)
            }
            "yearly" -> {
                return getString(R.string.yearly)
            }
            "lifetime" -> {return getString(R.string.lifetime)
            }
            else -> return getString(R.string.monthly)
        }
    }

    private fun getAmountSubscribe() {
        // With the testing segment on, HIGH or LOW picks fixed ids but keeps the default sale
        // values and suffix. Any other segment, or testing off, reads the stored config instead.
        if (SharedPrefsUtil.getInstance().getTestingSegment()) {
            //dùng segment riêng của máy này
            val SegmentUser = SharedPrefsUtil.getInstance().getSegmentUser()
            if (SegmentUser == "HIGH") {
                orderId1 = "weekly_segment_high"
                orderId2 = "month_segment_high"
                orderId3 = "lifetime_segment_high"
            } else if (SegmentUser == "LOW") {
                orderId1 = "weekly_segment_low"
                orderId2 = "month_segment_low"
                orderId3 = "lifetime_segment_low"
            } else {
                getDataConfig()
            }
        } else {
            getDataConfig()
        }

        // The three price requests start only after the ids are resolved above. Their errors are
        // ignored, so on failure the views keep their layout text and the price fields stay empty.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPricePurchase(orderId3, sale3, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceOnetime = price
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceLifeTime)?.text =
                    price
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.text =
                    salePrice
                // For example, with startTime 1000 and the result arriving at 1850, loadTime is
                // 850 ms. Only the lifetime result logs this load tracking.
                val duration = System.currentTimeMillis() - startTime
                val statusInternet =
                    SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice(
                    loadStatus = "success",
                    loadTime = duration,
                    internetStatus = statusInternet,
                    errorDetail = null
                )
            }

            override fun onError(error: IKBillingError) {}
        })

        IkmSdkManager.getPriceSubscribe(orderId2, sale2, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                priceMonth = price
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceMonthly)?.text =
                    price
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.text =
                    salePrice
            }

            override fun onError(error: IKBillingError) {}
        })

        IkmSdkManager.getPriceSubscribe(orderId1, sale1, object : IKBillingValueListener {
            @SuppressLint("SetTextI18n")
            override fun onResult(price: String, salePrice: String) {
                priceWeek = price
                // For example, price "$1.99" with suffix "week" shows "$1.99/week".
                mBinding?.tvPrice?.text = priceWeek + "/" + frameText1Tier1
            }

            override fun onError(error: IKBillingError) {}
        })

        mBinding?.runCatching {
            // Assigning rather than or-ing replaces any existing paint flags with strike-through
            // alone; runCatching swallows any exception thrown here.
            expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
        }
        mBinding?.runCatching {
            expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Each config item's frame key selects which slot it fills, and unknown frames are skipped. A
     * later item with the same frame overwrites an earlier one. orderId is copied with no empty
     * check, and only frame_discount_1 uses format.
     */
    private fun getDataConfig() {
        val dataFrameDiscount: List<IapConfigDto>? =
            SharedPrefsUtil.getInstance()
                .getIapConfig()
        if (!dataFrameDiscount.isNullOrEmpty()) {
            for (item in dataFrameDiscount) {
                when (item.frame) {
                    "frame_discount_1" -> {
                        orderId1 = item.orderId
                        if (item.sale != 0) {
                            sale1 = item.sale
                        }
                        // A blank or empty format keeps the current suffix.
                        if (item.format.isNotEmpty() && !item.format.isBlank())
                            frameText1Tier1 = getTextFrame(item.format)
                    }
                    "frame_discount_2" -> {
                        orderId2 = item.orderId
                        if (item.sale != 0) {
                            sale2 = item.sale
                        }
                    }
                    "frame_discount_3" -> {
                        orderId3 = item.orderId
                        if (item.sale != 0) {
                            sale3 = item.sale
                        }
                    }
                }

            }
        }
    }

    /**
     * The left_right animation on shine runs once. The shake on cdFreeTrial loops because each end
     * posts a restart 700 ms later. After onDestroy those posts find a null binding and the loop
     * stops.
     */
    private fun shineAnimation() {
        val animSlideRightTireLeftShine: Animation =
            AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake: Animation =
            AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(animSlideRightTireLeftShine)
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding?.cdFreeTrial?.startAnimation(animShake)
                }, 700)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding?.cdFreeTrial?.startAnimation(animShake)
    }

    /**
     * The back handler reads isSplash, so this must run before the user can press back. The
     * premium_start event is logged only when the screen was opened from splash.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_start", false)
        }
    }

    private fun initAction() {
        // LinkMovementMethod lets ClickableSpans in these text views receive taps.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        // For monthly and lifetime, the id is set and payment starts inside the scale-animation
        // callback. For weekly, the tracking call happens before the animation starts.
        mBinding?.expandable?.secondLayout?.findViewById<LinearLayout>(R.id.llMonthly)?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                mSelectProductId = orderId2
                trackingPremiumPurchase("premium_noel_sale", orderId2, "monthly",priceMonth)
                startPay()
            }
        }

        mBinding?.expandable?.secondLayout?.findViewById<LinearLayout>(R.id.llLifeTime)?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                trackingPremiumPurchase("premium_noel_sale", orderId3, "lifetime",priceOnetime)
                mSelectProductId = orderId3
                startPay()
            }
        }

        mBinding?.cdFreeTrial?.setOnClickListener { view ->
            trackingPremiumPurchase("premium_noel_sale", orderId1, "weekly",priceWeek)
            AnimationHelper.scaleAnimation(view) {
                mSelectProductId = orderId1
                startPay()
            }
        }

        // Exit goes through the back dispatcher, so it follows the same splash or normal back
        // logic as the system back button.
        mBinding?.imvPremiumV2ActExit?.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * The lifetime id is checked first. If the config gives two slots the same id, for example
     * orderId1 equal to orderId3, a weekly tap goes through handlePurchase as lifetime. An id
     * matching none of the slots starts nothing.
     */
    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this,
            mSelectProductId,
            nameScreenFrom,
            "premium_noel_sale"
        )

        if (mSelectProductId == orderId3) {
            IkmSdkManager.handlePurchase(
                this,
                orderId3,
                this,
                priceOnetime,
                "premium_noel_sale",
                ::handlePaid
            )
        } else if (mSelectProductId == orderId1) {
            IkmSdkManager.handleSubscribe(
                this,
                orderId1,
                this,
                priceWeek,
                "premium_noel_sale",
                ::handlePaid
            )
        } else if (mSelectProductId == orderId2) {
            IkmSdkManager.handleSubscribe(
                this,
                orderId2,
                this,
                priceMonth,
                "premium_noel_sale",
                ::handlePaid
            )
        }
    }

    /**
     * Called back by IkmSdkManager with a Pair whose first value is the success flag; the second
     * value is not read here.
     */
    private fun handlePaid(
        isPaid: Pair<Boolean, Int?>,
        orderId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (isPaid.first) {
            FirebaseTracking.trackPurchase1(
                this,
                "success",
                mSelectProductId,
                nameScreenFrom,
                screenName
            )
            // free_trial is logged only for the weekly product, and only while getCheckTier3 is
            // false.
            if(mSelectProductId == orderId1 && !SharedPrefsUtil.getInstance().getCheckTier3()){
                FirebaseTracking.logEvent(this,"free_trial")
            }

            trackingPremiumPurchaseSuccess(screenName, orderId, productType,price)
            // Must run before setPayment(true) below: once isPayment is true, the expired-user
            // branch can no longer be reached.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this,
                    screenName,
                    "success",
                    mSelectProductId
                )
            }
            FirebaseTracking.logEvent(this,"in_app_purchase_custom")
            mIsBillingSuccess = true
            isShowSale = false
            IapUtils.setPayment(true)
            // Closes the screen through the registered back handler rather than calling finish
            // directly, so the splash and notification paths still apply.
            onBackPressedDispatcher.onBackPressed()
        } else {
            // On failure only the expired-user event is logged, and only for users who had
            // subscribed before but are not currently marked as paid.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(this, screenName, "fail", mSelectProductId)
            }
        }
    }

    /**
     * Clearing mBinding turns any pending listener or posted runnable into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActiveRunning = false
        mBinding = null
    }

    /**
     * Left empty; the layout is bound in onCreate through DataBindingUtil.
     */
    override fun bindView() { }

}
