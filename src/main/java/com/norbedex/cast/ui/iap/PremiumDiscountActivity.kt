/*
 * Shows a discounted premium offer with three plans, a headline weekly plan and a collapsible
 * block of monthly and lifetime plans, and starts the matching billing flow when one is tapped.
 * onCreate builds the view. It picks product IDs and sale percentages from the user segment or
 * stored config, then asks the billing SDK for their prices and writes each price into the views
 * as its callback arrives. A tap stores the chosen ID in mSelectProductId, which startPay and
 * handlePaid both read. A successful purchase, the exit button and the system back gesture all end
 * in the same back callback, which routes by isSplash and by the screen named in KEY_TO_IAP.
 */
package com.norbedex.cast.ui.iap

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
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumDiscountBinding
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.model.IapConfigDto
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.new_intro.HowToTrialActivity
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
import java.util.Locale
import kotlinx.coroutines.launch

@SuppressLint("StringFormatInvalid")
class PremiumDiscountActivity :
    BasePremiumActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Read from the KEY_SPLASH extra in initData; the back callback checks it at back-press time
     * to choose between the splash and normal exit paths.
     */
    private var isSplash: Boolean = false
    private var startTime:Long=0
    /**
     * Set in onCreate and cleared in onDestroy; every access goes through ?. so callbacks and
     * posted tasks that arrive after destroy do nothing.
     */
    private var mBinding : ActivityPremiumDiscountBinding? = null
    private var mIsBillingIabServiceAvailable: Boolean = true
    /**
     * ID of the plan last tapped; startPay matches it against orderId1 to orderId3 and handlePaid
     * compares it with orderId1, so it must be assigned before startPay runs.
     */
    private var mSelectProductId: String = ""
    /**
     * Default weekly, monthly and lifetime product IDs; getAmountSubscribe may replace all three
     * before any price is queried.
     */
    private var orderId1: String = "sub_weekly_399"
    private var orderId2: String = "sub_month_discount"
    private var orderId3: String = "lifetime_discount"
    /**
     * Sale percentages passed to the price queries; getDataConfig only overwrites them with
     * non-zero config values, so a 0 in config keeps 20.
     */
    private var sale1 = 20
    private var sale2 = 20
    private var sale3 = 20
    /**
     * Formatted prices filled by the SDK callbacks; each stays empty until its callback arrives,
     * and each is also passed to tracking and to the purchase calls.
     */
    private var priceMonth: String = ""
    private var priceWeek: String = ""
    /**
     * Suffix shown after the weekly price in tvPrice; initView sets it to the lowercased week
     * string, and a frame_discount_1 config entry may replace it.
     */
    private var frameText1Tier1: String = ""
    private var priceOnetime: String = ""
    private var isShowSale = true
    private var mIsBillingSuccess = false
    /**
     * Source screen from the KEY_TO_IAP extra; the values notification and all_set_screen add
     * extra navigation on back.
     */
    private var nameScreenFrom :String ? =""

    companion object{
        const val TAG = "PremiumSaleActivity"
        /**
         * True from onCreate to onDestroy; being in the companion it is shared by all instances,
         * so destroying any instance sets it false.
         */
        var isActiveRunning = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        // Baseline for the load time reported with the lifetime product-details result.
        startTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_premium_discount)
        FirebaseTracking.trackOnCreate(this,"premium_discount_activity",false)

        // initView runs before initAction, so product IDs and prices are requested before any
        // click listener exists.
        initView()
        initAction()
        isActiveRunning = true
    }

    /**
     * Reads KEY_SPLASH into isSplash and logs an extra creation event only for splash entries.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_discount", false)
        }
    }
    override fun bindView() {
    }

    private fun initView() {
        if (intent.getBooleanExtra("TYPE_PUSH_NOTI",false)){
            FirebaseTracking.trackNotifyNew(this,"click","notify_fcm_premium")
        }
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom?.let { trackingPremiumTrack("premium_discount", it) }
        // Set before getAmountSubscribe so that a frame_discount_1 config entry can overwrite it.
        frameText1Tier1 = getString(R.string.week).lowercase(Locale.ROOT)

        shineAnimation()
        // When billing is unavailable the user is only warned; prices are still requested below.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }

        val text = getString(R.string.privacy_policy)
        val text2 = getString(R.string.txt_terms)

        val spannablePrivacy = SpannableString(text)
        val spannableTerms = SpannableString(text2)
        spannablePrivacy.setSpan(object : ClickableSpan() {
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
        }, 0, spannablePrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannablePrivacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannablePrivacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTerms.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_term))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, spannableTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannableTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setUpExpandable()
setUpExpandable()
        // Hide some items and shift the price block depending on the screen aspect ratio
        val aspectRatio = this.getAspectRatio()
        val heightScreen = getPairWidthHeight(this).second
        // The first threshold that the ratio exceeds picks the dimension. For example, a ratio of
        // 0.54 fails 0.55 but passes 0.53, so the top margin is the second value of
        // getPairWidthHeight minus _202sdp.
        val margin = when {
            aspectRatio > 0.55 -> heightScreen - resources.getDimension(R.dimen._166sdp)
            aspectRatio > 0.53f -> heightScreen - resources.getDimension(R.dimen._202sdp)
            aspectRatio > 0.5f -> heightScreen - resources.getDimension(R.dimen._230sdp)
            else -> heightScreen - resources.getDimension(R.dimen._280sdp)
        }
        // hideSomeView uses its own thresholds of 0.56 and 0.5, so a ratio of 0.555 subtracts
        // _166sdp here yet hides only tvHighQualityMediaCast.
        hideSomeView(aspectRatio)
        mBinding?.llContainerPrice?.setMargin(top = margin.toInt())

        // Single back handler shared by the system back gesture, the exit button and a successful
        // purchase, all of which reach it through the dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    isSplash -> {
                        // Splash entries hand the whole exit to handleBackSplash; this branch does
                        // not call finish itself.
                        lifecycleScope.launch {
                            handleBackSplash()
                        }
                    }

                    else -> {
                        // handleBackNormal is launched in lifecycleScope while the navigation
                        // below runs in the same handler call, and the branch ends with finish
                        // whatever nameScreenFrom holds.
                        lifecycleScope.launch {
                            handleBackNormal()
                        }
                        if (nameScreenFrom == "notification"){
                            gotoMain()
                        }
                        if (nameScreenFrom == "all_set_screen"){
                            gotoActivity(HowToTrialActivity::class.java,"premium_discount")
                        }
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Ratios above 0.56 hide both feature lines, ratios in (0.5, 0.56] hide only
     * tvHighQualityMediaCast, and 0.5 or below hides nothing; returns early once the binding is
     * cleared.
     */
    private fun hideSomeView(aspectRatio: Float) {
        val binding = mBinding ?: return
        when {
            aspectRatio > 0.56f -> {
                gone(binding.tvUnlimitedScreenMirroring)
                gone(binding.tvHighQualityMediaCast)
            }

            aspectRatio > 0.5f -> {
                gone(binding.tvHighQualityMediaCast)
            }
        }
    }

    private fun gotoMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with NEW_TASK brings up MainActivity and clears any activities above an
        // existing instance of it before this screen finishes.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Tapping the header toggles the section; the expand listener then updates the header title
     * and arrow icon and adjusts the scroll position.
     */
    private fun setUpExpandable() {
        mBinding?.expandable?.parentLayout?.onClick {
            if (mBinding?.expandable?.isExpanded == true) {
                mBinding?.expandable?.collapse()
            } else {
                mBinding?.expandable?.expand()
            }
        }
        mBinding?.expandable?.setOnExpandListener {
            mBinding?.expandable?.parentLayout?.findViewById<TextView>(R.id.tvTitle)?.text =
                if (it) getString(R.string.more_options) else getString(R.string.hide_options)
            mBinding?.expandable?.parentLayout?.findViewById<ImageView>(R.id.imvOption)
                ?.setImageResource(if (it) R.drawable.ic_up_iap else R.drawable.ic_down_iap)
            // Posted to the main looper so the scroll runs after the listener call has returned
            // instead of inside it.
            Handler(Looper.getMainLooper()).post {
                // When it is true the view scrolls to the top. When it is false and scrollY is 0,
                // it scrolls to the expandable's current height, or 0 if the binding is gone. When
                // it is false and already scrolled, it returns without scrolling.
                val valueOfScroll = if (it) {
                    0
                } else {
                    if (mBinding?.actPremiumScroll?.scrollY == 0) {
                        mBinding?.expandable?.height ?: 0
                    } else {
                        return@post
                    }
                }
                // The third argument, 1_000, is the duration of the smooth scroll.
                mBinding?.actPremiumScroll?.smoothScrollTo(0, valueOfScroll, 1_000)
            }
        }
    }

    /**
     * Maps a config format key to a label; any key other than the four listed gets the monthly
     * label.
     */
    private fun getTextFrame(frame: String): String {
        return when (frame) {
            "weekly" -> getString(R.string.weekly)
            "yearly" -> getString(R.string.yearly)
            "lifetime" -> getString(R.string.lifetime)
            "monthly" -> getString(R.string.monthly)
            else -> getString(R.string.monthly)
        }
    }

    private fun getAmountSubscribe() {
        // With segment testing on, HIGH and LOW users get fixed product IDs and keep the default
        // sales of 20 and the frame text set in initView; any other segment, or testing off, reads
        // the stored IAP config instead.
        if (SharedPrefsUtil.getInstance().testingSegment) {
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

        // Three independent requests follow; their callbacks may return in any order, and each
        // writes only its own views and price field.
        trackingSdkLoadPriceStart()
        IkmSdkManager.getPurchaseDetail(orderId3, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onError(error: IKBillingError) {
                val end = System.currentTimeMillis() - startTime
                val status = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("fail",end,status,error.message)
            }

            override fun onSuccess(result: SdkProductDetails?) {
                priceOnetime = result?.priceText.toString()
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceLifeTime)?.text =
                    priceOnetime
                // Shows the lifetime priceLong scaled by 1.2 as the reference price, with
                // separators from formatPrice; for example, 1000 gives 1200 and the text 1,200.
                mBinding?.expandable?.secondLayout?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.text =
                    formatPrice((result?.priceLong?.times(1.2f)?.toInt()).toString())
                // Load time, measured from startTime, and the stored internet status are tracked
                // for both outcomes.
                val end = System.currentTimeMillis() - startTime
                val status = SharedPrefsUtil.getInstance().getInternetStatus()
                trackingSdkLoadPrice("success",end,status,null)
            }
        })

        // Monthly query with sale2; onResult receives the regular and discounted formatted prices,
        // and an error leaves the monthly views unchanged.
        IkmSdkManager.getPriceSubscribe(
            orderId2,
            sale2,
            object : IKBillingValueListener {
                override fun onResult(formattedPrice: String, formattedDiscountPrice: String) {
                    priceMonth = formattedPrice
                    mBinding?.expandable?.secondLayout
                        ?.findViewById<TextView>(R.id.tvPriceMonthly)?.text = formattedPrice
                    mBinding?.expandable?.secondLayout
                        ?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.text =
                        formattedDiscountPrice
                }

                override fun onError(error: IKBillingError) {
                }
            })

            // get price for the weekly plan
            IkmSdkManager.getPriceSubscribe(
                orderId1,
                sale1,
            object : IKBillingValueListener {
                @SuppressLint("SetTextI18n")
                override fun onResult(priceOrg: String, priceSale: String) {
                    priceWeek =
                        priceOrg
                    // tvPrice reads as the weekly price, a slash, then frameText1Tier1.
                    mBinding?.tvPrice?.text = "$priceWeek" +
                            "/$frameText1Tier1"

                    // The description also needs priceMonth and priceOnetime from the other two
                    // callbacks, so it is written 500 ms later; any price not received by then is
                    // inserted as an empty string.
                    Handler(
                        Looper
                            .getMainLooper()
                    ).postDelayed({
                        mBinding?.tvPremiumV2ActDes2?.text =
                            String
                                .format(
                                    getString(R.string.txt_message_iap),
                                    priceMonth, priceWeek, priceOnetime
                                )
                    }, 500L)
                }

                override fun onError(error: IKBillingError) {
                }
            })

        // Assigning paintFlags strikes through the two reference-price views and replaces any
        // other paint flags they had; any Throwable is caught and ignored.
        if (mBinding != null) {
            try {
                mBinding?.expandable?.secondLayout
                    ?.findViewById<TextView>(R.id.tvPriceSaleMonthly)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }catch (e:Throwable){

            }
            try {
                mBinding?.expandable?.secondLayout
                    ?.findViewById<TextView>(R.id.tvPriceSaleLifeTime)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }catch (e:Throwable){

            }
        }
    }

    /**
     * Overrides product IDs, sale percentages and the weekly frame text from stored config entries
     * keyed by frame. Entries with other frame values are ignored, and when a frame appears twice
     * the last entry wins. A null or empty list keeps the defaults.
     */
    private fun getDataConfig() {
        val listIapConfig: List<IapConfigDto>? = SharedPrefsUtil.getInstance().getIapConfig()
        if (!listIapConfig.isNullOrEmpty()) {
            for (dto in listIapConfig) {
                when (dto.frame) {
                    "frame_discount_1" -> {
                        orderId1 = dto.orderId
                        if (dto.sale != 0) {
                            sale1 = dto.sale
                        }
                        // A non-blank format goes through getTextFrame; a blank one uses the
                        // weekly label.
                        frameText1Tier1 =
                            if (dto.format.isNotEmpty() && dto.format.isNotBlank()) {
                                getTextFrame(dto.format)
                            } else {
                                getString(R.string.weekly)
                            }
                    }
                    "frame_discount_2" -> {
                        orderId2 = dto.orderId
                        if (dto.sale != 0) {
                            sale2 = dto.sale
                        }
                    }
                    "frame_discount_3" -> {
                        orderId3 = dto.orderId
                        if (dto.sale != 0) {
                            sale3 = dto.sale
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs left_right once on shine and starts shake on cdFreeTrial; each time shake ends it is
     * restarted 700 ms later, so it repeats for as long as the screen lives.
     */
    private fun shineAnimation() {
        val left_right = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val shake = AnimationUtils.loadAnimation(
            this,
            R.anim.shake
        )
        mBinding?.shine?.startAnimation(left_right)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // After onDestroy, the posted restart finds mBinding null, so the loop stops.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({ mBinding?.cdFreeTrial?.startAnimation(shake) }, 700L)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        mBinding?.cdFreeTrial?.startAnimation(shake)
    }

    private fun initAction() {
        // LinkMovementMethod is what lets ClickableSpans in these TextViews receive taps.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.expandable?.secondLayout
            ?.findViewById<LinearLayout>(R.id.llMonthly)
            ?.setOnClickListener{
                // Tracking, product selection and payment run inside the block passed to
                // scaleAnimation, not directly in the click handler.
                AnimationHelper.scaleAnimation(it) {
                    trackingPremiumPurchase(
                        "premium_discount", orderId2, "subscription", priceMonth
                    )
                    mSelectProductId = orderId2
                    startPay()
                }
            }
        mBinding?.expandable?.secondLayout
            ?.findViewById<LinearLayout>(R.id.llLifeTime)
            ?.setOnClickListener{
                AnimationHelper.scaleAnimation(it) {
                    trackingPremiumPurchase(
                        "premium_discount", orderId3, "subscription", priceOnetime
                    )
                    mSelectProductId = orderId3
                    startPay()
                }
            }


        mBinding?.cdFreeTrial?.setOnClickListener{
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_discount", orderId1, "subscription", priceWeek
                )
                mSelectProductId = orderId1
                startPay()
            }
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener{
            AnimationHelper.scaleAnimation(it) {
                // Sends the exit button through the back dispatcher so it follows the same
                // callback as the system back gesture.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun startPay() {
        FirebaseTracking.trackActionPurchase(
            this,
            mSelectProductId,
            nameScreenFrom,
            "premium_discount"
        )
        // Branches are tried in the order orderId3, orderId1, orderId2. If config gives two plans
        // the same ID, the first branch wins, and an ID that matches none starts no purchase.
        // Lifetime uses handlePurchase and the others use handleSubscribe.
        when (mSelectProductId) {
            orderId3 -> {
                IkmSdkManager.handlePurchase(
                    activity = this,
                    productId = orderId3,
                    lifecycleOwner = this,
                    price = priceOnetime,
                    screenName = "premium_discount",
                    onCompleted = ::handlePaid
                )
            }

            orderId1 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId1,
                    lifecycleOwner = this,
                    price = priceWeek,
                    screenName = "premium_discount",
                    onCompleted = ::handlePaid
                )
            }

            orderId2 -> {
                IkmSdkManager.handleSubscribe(
                    activity = this,
                    productId = orderId2,
                    lifecycleOwner = this,
                    price = priceMonth,
                    screenName = "premium_discount",
                    onCompleted = ::handlePaid
                )
            }
        }
    }

    /**
     * Inserts a comma every three digits from the right by reversing, chunking and reversing back:
     * 1234567 becomes 7654321, then 765,432,1, then 1,234,567. Input of three characters or fewer
     * comes back unchanged.
     */
    private fun formatPrice(price: String): String {
        return price.reversed().chunked(3).joinToString(",").reversed()
    }

    override fun onDestroy() {
        super.onDestroy()
        isActiveRunning = false
        mBinding = null

    }

    /**
     * Completion callback for all three purchase calls, where result.first means success. On
     * success it tracks the purchase, records the payment through IapUtils and fires the back
     * callback, so the screen exits the same way as a back press. On failure it only tracks an
     * expired-premium failure when no payment is recorded but a subscribed purchase is.
     */
    internal fun handlePaid(
        result: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        type: String,
        screenName: String
    ) {
        when {
            result.first -> {
                FirebaseTracking.trackPurchase1(this, "success", mSelectProductId, nameScreenFrom, screenName)
                trackingPremiumPurchaseSuccess(screenName, productId, type, price)
                // The free_trial event is logged only for the weekly product and only while
                // checkTier3 is false.
                if (mSelectProductId == orderId1) {
                    if (!SharedPrefsUtil.getInstance().checkTier3) {
                        FirebaseTracking.logEvent(this, "free_trial")
                    }
                }
                // Checked before setPayment(true) below, so isPayment still reflects the state
                // from before this purchase.
                if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(this,screenName , "success", mSelectProductId)
                }
                FirebaseTracking.logEvent(this, "in_app_purchase_custom")
                mIsBillingSuccess = true
                isShowSale = false
                IapUtils.setPayment(true)
                onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                    FirebaseTracking.trackPremiumExpired(this, screenName, "fail", mSelectProductId)
                }
            }
        }
    }
}
