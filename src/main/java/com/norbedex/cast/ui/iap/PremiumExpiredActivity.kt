/*
 * Shows a paywall screen offering one product, chosen from the cached IAP config entry whose frame
 * is "expired", then loads that product's price and starts the purchase when the offer card is
 * tapped. The product id, discount and format fields drive every step: getAmountSubscribe fills
 * them, the price loaders and startPay branch on the format, and handlePaid acts on the billing
 * result. A looping promo video plays on each resume, and leaving the screen either opens
 * MainActivity (when launched from splash) or calls the base class's onFinish. Analytics events
 * record entry, price-load latency, purchase outcome and time spent on screen.
 */
package com.norbedex.cast.ui.iap

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumExpiredBinding
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.camp.Campaign
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchase
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart
import java.util.Locale
import kotlin.Pair

/**
 * Paywall activity whose binding is nulled in onDestroy, so every view access goes through safe
 * calls and becomes a no-op afterwards.
 */
@SuppressLint("StringFormatInvalid")
class PremiumExpiredActivity : BasePremiumActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {
    private var mBinding: ActivityPremiumExpiredBinding? = null

    /**
     * Entry source from the "KEY_TO_IAP" extra, passed to purchase and time-on-screen tracking;
     * null when the extra is absent.
     */
    private var nameScreenFrom: String? = ""
    /**
     * Start of the time-on-screen interval reported in onDestroy, separate from startTime, which
     * times the price load.
     */
    private var timeStart: Long = 0
    private var mSelectProductId: String = ""

    /**
     * Set by initData from Const.KEY_SPLASH and decides in onBackPressed whether to open
     * MainActivity or call onFinish.
     */
    private var isSplash: Boolean = false

    private var startTime = 0L
    /**
     * These three defaults stay in effect when the config has no "expired" entry or reading it
     * throws, so the screen then loads a one-time product id with a discount of 20.
     */
    private var idSale = "life_time_expired"
    private var sale = 20
    private var format = "lifetime"

    /**
     * Cleared in initView when the billing service is unavailable; checkService reports the
     * inverse.
     */
    private var mIsBillingIabServiceAvailable = true
    private var isShowSale = true
    /**
     * Set together with isShowSale after a successful payment in handlePaid.
     */
    private var mIsBillingSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the bundle before use discards any saved state, so the screen is always rebuilt
        // from the intent.
        savedInstanceState?.clear()
        startTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.setContentView<ActivityPremiumExpiredBinding>(
            this,
            R.layout.activity_premium_expired
        )
        FirebaseTracking.trackOnCreate(this, "screen_premium_expired", false)
        initView()
        initAction()

        // The shared flag stays true from here until onDestroy, letting other code see that an
        // instance of this screen exists.
        isActiveRunning = true
    }

    private fun initView() {
        val keyToIap = intent.getStringExtra("KEY_TO_IAP")
        nameScreenFrom = keyToIap
        keyToIap?.let {
            trackingPremiumTrack("premium_expired", it)
        }
        timeStart = System.currentTimeMillis()
        val isPushNoti = intent.getBooleanExtra("TYPE_PUSH_NOTI", false)
        if (isPushNoti) {
            FirebaseTracking.trackNotifyNew(
                this@PremiumExpiredActivity,
                "click",
                "notify_fcm_premium"
            )
        }
        // A vertical gradient spanning one line height (yellow at the top to orange at the bottom)
        // is applied to the offer text's paint; CLAMP keeps the end colours beyond that height.
        mBinding?.actPremiumExpiredTvOffer?.apply {
            val extraTopic = paint
            val extraTopicShader: Shader = LinearGradient(
                0f,
                0f,
                0f,
                lineHeight.toFloat(),
                intArrayOf(
                    Color.parseColor("#FFDE00"),
                    Color.parseColor("#FD5900")
                ), null, Shader.TileMode.CLAMP
            )
            paint.setShader(extraTopicShader)
        }
        // An unavailable billing service only shows a toast and clears the flag; the price load
        // below still runs.
        if (!IkmSdkManager.isIabServiceAvailable(this)) {
            Toast.makeText(
                this,
                R.string.txt_billing_unavailable,
                Toast.LENGTH_SHORT
            ).show()
            mIsBillingIabServiceAvailable = false
        }
        getAmountSubscribe()
        if (!IKUtils.isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
        }

        // Each link text is wrapped whole, from index 0 to its length, in a clickable span plus
        // bold-italic style; ACTION_VIEW opens the URL and a missing handler is caught and logged
        // so the tap cannot crash the screen.
        val linkPr = getString(R.string.privacy_policy)
        val linkTerm = getString(R.string.txt_terms)
        val clickablePr = SpannableString(linkPr)
        val clickableTerm = SpannableString(linkTerm)
        val clickablespanPR = object : ClickableSpan() {
            override fun onClick(view: View) {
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
        clickablePr.setSpan(clickablespanPR, 0, clickablePr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickablePr.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, clickablePr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickablespanTerms = object : ClickableSpan() {
            override fun onClick(view: View) {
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
        }
        clickableTerm.setSpan(clickablespanTerms, 0, clickableTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableTerm.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, clickableTerm.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    /**
     * Picks the product for this screen from the IAP config, sets the title and description for
     * its format, then fetches its price through the billing SDK.
     */
    private fun getAmountSubscribe() {
        try {
            val list = SharedPrefsUtil.getInstance().iapConfig
            if (!list.isNullOrEmpty()) {
                // Each entry with frame "expired" overwrites format, idSale and sale, so with
                // several matches the last one wins; an unknown format still sets the fields but
                // leaves the texts as laid out.
                for (dto in list) {
                    if (dto.frame == "expired") {
                        when (dto.format) {
                            "weekly" -> {
                                mBinding?.tvDes?.text = String.format(
                                    getString(R.string.auto_renewing_subscription_x),
                                    getString(R.string.weekly).lowercase(Locale.ROOT)
                                )
                                mBinding?.tvTitle?.text = getString(R.string.weekly)
                            }
                            "monthly" -> {
                                mBinding?.tvDes?.text = String.format(
                                    getString(R.string.auto_renewing_subscription_x),
                                    getString(R.string.monthly).lowercase(Locale.ROOT)
                                )
                                mBinding?.tvTitle?.text = getString(R.string.monthly)
                            }
                            "yearly" -> {
                                mBinding?.tvDes?.text = String.format(
                                    getString(R.string.auto_renewing_subscription_x),
                                    getString(R.string.yearly).lowercase(Locale.ROOT)
                                )
                                mBinding?.tvTitle?.text = getString(R.string.yearly)
                            }
                            "lifetime" -> {
                                mBinding?.tvDes?.text = getString(R.string.one_time_payment)
                                mBinding?.tvTitle?.text = getString(R.string.lifetime)
                            }
                        }
                        format = dto.format
                        idSale = dto.orderId
                        sale = dto.sale
                    }
                }
            }
        } catch (_: Exception) {
        }

        // Strike through the original price
        mBinding?.let { binding ->
            runCatching {
                // Adds the strike-through flag to the original-price view while keeping its other
                // paint flags; it stays hidden until a price arrives with a positive discount.
                binding.tvPrice.paintFlags = (binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }

        trackingSdkLoadPriceStart()
        // Only weekly, monthly and yearly are treated as subscriptions; any other format,
        // including the "lifetime" default, uses the one-time price lookup.
        if (format == "yearly" || format == "monthly" || format == "weekly") {
            IkmSdkManager.getSubscriptionDetail(idSale, object : IKBillingDetailListener<SdkProductDetails> {
                override fun onSuccess(subDetail: SdkProductDetails?) {
                    // The SDK's formatted price becomes the sale price shown to the user.
                    mBinding?.tvPriceSale?.text = subDetail?.priceText
                    if (sale > 0) {
                        // The struck-out original price is the raw priceLong multiplied by sale,
                        // for example 5 × 20 gives "100"; a null details object or priceLong
                        // yields the text "null" through Kotlin's nullable toString.
                        val temp = subDetail?.priceLong?.times(sale).toString()
                        mBinding?.tvPrice?.text = temp
                        mBinding?.tvPrice?.visibility =  View.VISIBLE
                    }
                    // Reports how long the price load took since onCreate, plus the stored
                    // internet status, with a null message on success.
                    trackingSdkLoadPrice(
                        FirebaseTracking.SUCCESS,
                        System.currentTimeMillis() - startTime,
                        SharedPrefsUtil.getInstance().internetStatus,
                        null
                    )
                }

                override fun onError(error: IKBillingError) {
                    trackingSdkLoadPrice(
                        FirebaseTracking.FAIL,
                        System.currentTimeMillis() - startTime,
                        SharedPrefsUtil.getInstance().internetStatus,
                        error.message
                    )
                }
            })
        } else {
            // For one-time products the SDK formats both values from idSale and sale; the original
            // price is shown only when sale is positive, and an error leaves both texts unchanged.
            IkmSdkManager.getPricePurchase(idSale, sale, object : IKBillingValueListener {
                override fun onError(error: IKBillingError) {
                }

                override fun onResult(
                    basePrice: String,
                    saleValueFormat: String
                ) {
                    mBinding?.tvPriceSale?.text = basePrice.trim()
                    if (sale > 0) {
                        mBinding?.tvPrice?.text = saleValueFormat.trim()
                        mBinding?.tvPrice?.visibility =  View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Records idSale as the selected product, which later tracking in handlePaid reads, then
     * starts a subscription or a one-time purchase to match the format check used when loading the
     * price.
     */
    private fun startPay() {
        mSelectProductId = idSale
        FirebaseTracking.trackActionPurchase(
            this,
            mSelectProductId,
            nameScreenFrom,
            "premium_expired"
        )
        if (format == "yearly" || format == "monthly" || format == "weekly") {
            IkmSdkManager.handleSubscribe(
                this,
                idSale,
                this,
                mBinding?.tvPriceSale?.text.toString(),
                "premium_expired",
                ::handlePaid
            )
        } else {
            IkmSdkManager.handlePurchase(
                this,
                idSale,
                this,
                mBinding?.tvPriceSale?.text.toString(),
                "premium_expired",
                ::handlePaid
            )
        }
    }

    /**
     * Billing callback: the Boolean in the pair means success; the Int is not read here.
     */
    internal fun handlePaid(
        billingResult: Pair<Boolean, Int?>,
        productId: String,
        price: String,
        productType: String,
        screenName: String
    ) {
        if (billingResult.first) {
            FirebaseTracking.trackPurchase1(
                this,
                FirebaseTracking.SUCCESS,
                mSelectProductId,
                nameScreenFrom,
                screenName
            )
            trackingPremiumPurchaseSuccess(screenName, productId, productType, price)
            FirebaseTracking.logEvent(
                this,
                "in_app_purchase_custom"
            )
            FirebaseTracking.trackPremiumExpired(
                this@PremiumExpiredActivity,
                "sale",
                FirebaseTracking.SUCCESS,
                mSelectProductId
            )
            // On success the payment flag is stored and the screen closes through onBackPressed,
            // so a splash launch continues to MainActivity.
            mIsBillingSuccess = true
            isShowSale = false
            IapUtils.setPayment(true)
            onBackPressed()
        } else {
            // A failure is tracked only when no payment is stored yet but IapUtils reports an
            // existing subscription purchase.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPremiumExpired(
                    this@PremiumExpiredActivity,
                    "sale",
                    FirebaseTracking.FAIL,
                    mSelectProductId
                )
            }
        }
    }

    /**
     * Reads the splash flag; onBackPressed relies on it, so this must run before the user can
     * leave the screen.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
        if (isSplash) {
            FirebaseTracking.trackOnCreate(this, "premium_expired", false)
        }
    }

    override fun bindView() {
    }

    /**
     * Returns true when billing is unavailable, the inverse of mIsBillingIabServiceAvailable.
     */
    private fun checkService(): Boolean {
        if (!mIsBillingIabServiceAvailable) {
            return true
        }
        return false
    }

    private fun initAction() {

        // LinkMovementMethod is what delivers taps on ClickableSpans in these TextViews.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        // The purchase click is tracked and started only after the scale animation's end callback
        // runs.
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                trackingPremiumPurchase(
                    "premium_expired",
                    idSale,
                    "iap",
                    mBinding?.tvPriceSale?.text.toString()
                )
                startPay()
            }
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            AnimationHelper.scaleAnimation(it) {
                onBackPressed()
            }
        }
    }

    /**
     * A splash launch replaces this screen with MainActivity; otherwise the base class's onFinish
     * decides how to leave.
     */
    override fun onBackPressed() {
        if (isSplash) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        onFinish()
    }

    override fun onResume() {
        super.onResume()
        // The video is set up again on every resume, restarting playback after the activity
        // returns to the foreground.
        if (mBinding?.videoView1 != null) {
            playVideo()
        }
    }

    /**
     * Shows the first video view with its still image over it and hides the second pair; the image
     * is hidden only once the first frame renders, which avoids a blank view while loading.
     */
    private fun playVideo() {
        try {
            mBinding?.videoView1?.visibility = View.VISIBLE
            mBinding?.actPremiumImvDefault1?.visibility = View.VISIBLE
            mBinding?.videoView2?.visibility = View.GONE
            mBinding?.actPremiumImvDefault2?.visibility = View.GONE
            var videoUri = "android.resource://" + packageName + "/" + R.raw.video_connect
            // With campaigns enabled, the types "CAST" and "SCREEN_MIRRORING" swap in their own
            // raw video; any other type keeps the default clip.
            if (SharedPrefsUtil.getInstance().enableCampaign) {
                when (Campaign.isCampaignType()) {
                    "CAST" -> {
                        videoUri = "android.resource://" + packageName + "/" + R.raw.video_connect_1
                    }
                    "SCREEN_MIRRORING" -> {
                        videoUri = "android.resource://" + packageName + "/" + R.raw.video_connect_2
                    }
                }
            }
            mBinding?.videoView1?.setVideoURI(Uri.parse(videoUri))
            mBinding?.videoView1?.setOnPreparedListener { mp ->
                mp.setOnInfoListener { mp, what, extra ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            mBinding?.actPremiumImvDefault1?.visibility = View.GONE
                            true
                        }
                        else -> false
                    }
                }
            }
            // Restarting on completion makes the video loop for as long as the screen is shown.
            mBinding?.videoView1?.setOnCompletionListener {
                mBinding?.videoView1?.start()
            }
            mBinding?.videoView1?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Reports the time since timeStart as the time spent on this screen, tagged with its
            // entry source.
            FirebaseTracking.trackPurchase(
                this, System.currentTimeMillis() - timeStart, nameScreenFrom,
                "premium_expired"
            )
            isActiveRunning = false
            mBinding = null
        } catch (e: Exception) {
        }
    }

    companion object {
        const val TAG = "PremiumSaleActivity"
        /**
         * Shared by all instances: onCreate sets it and onDestroy clears it, so with two live
         * instances the first destroy clears it while the second is still showing.
         */
        var isActiveRunning: Boolean = false
    }
}
