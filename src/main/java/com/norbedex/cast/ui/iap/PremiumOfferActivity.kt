/*
 * Shows an offer to move a weekly subscription to the yearly product "sub_yearly_for_upgrade_2499"
 * and runs that purchase. onCreate inflates the binding, then initView starts the asynchronous
 * price requests and the animations, and initAction wires the buttons. Price callbacks write into
 * mBinding, which onDestroy sets to null, so every view access is null-safe. getAmountSubscribe
 * fills idWeek before any click can reach startPay, which hands idWeek to the upgrade call.
 * handlePaid receives the purchase result and leaves through onBackPressed, whose route depends on
 * isSplash from initData.
 */
package com.norbedex.cast.ui.iap

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityPremiumUpgradeBinding
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import com.norbedex.cast.utils.tracking.trackingSdkLoadPrice
import com.norbedex.cast.utils.tracking.trackingSdkLoadPriceStart

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.Pair

@SuppressLint("StringFormatInvalid")
class PremiumOfferActivity : BasePremiumActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

  companion object {
    const val TAG = "PremiumSaleActivity"
    /**
     * Lives in the companion, so one value is shared by every instance: true from the end of
     * onCreate until onDestroy.
     */
    var isActiveRunning = false

    /**
     * Opens a new PremiumOfferActivity; does nothing when [activity] is null.
     */
    fun startPremiumActivity(activity: Activity?) {
      activity?.apply {
        startActivity(Intent(activity, PremiumOfferActivity::class.java))
      }
    }
  }

  /**
   * Set to null in onDestroy; price callbacks or delayed animation posts that arrive later then
   * find no views and do nothing.
   */
  private var mBinding: ActivityPremiumUpgradeBinding? = null
  private var mIsBillingSuccess = false
  /**
   * Start point for the price-load time reported to trackingSdkLoadPrice.
   */
  private var startTime = 0L
  private var mIsBillingIabServiceAvailable = true
  /**
   * Set only in startPay; handlePaid reads it for purchase and expiry tracking.
   */
  private var mSelectProductId = ""
  private var isSplash = false
  private var isClickNotiSale = false
  private var nameScreenFrom : String? = ""
  /**
   * Filled in getAmountSubscribe and used both for the weekly price lookups and as the
   * subscription being replaced in startPay.
   */
  private var idWeek = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Empties the bundle after super.onCreate has used it.
    savedInstanceState?.clear()

    // Taken before inflation, so the reported load time includes layout setup.
    startTime = System.currentTimeMillis()
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_upgrade)
    FirebaseTracking.trackOnCreate(this@PremiumOfferActivity, "premium_upgrade_activity", false)
    initView()
    initAction()

    isActiveRunning = true

  }

  private fun initView() {
    // With no extra this stays null: no premium track event is sent, and null is passed on to
    // purchase tracking.
    nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
    nameScreenFrom?.let { trackingPremiumTrack("premium_sale", it) }
    try {
      isClickNotiSale = intent.getBooleanExtra("TYPE_PUSH_NOTI", false)
      if (isClickNotiSale) FirebaseTracking.trackNotify(this, "click_noti_sale_black_6", "noti")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // A toast and a flag only; the price requests below still start.
    if (!IkmSdkManager.isIabServiceAvailable(this)) {
      Toast.makeText(this, R.string.txt_billing_unavailable, Toast.LENGTH_SHORT).show()
      mIsBillingIabServiceAvailable = false
    }
    getAmountSubscribe()
    // The connectivity check only warns and does not cancel the requests already started.
    if (!IKUtils.isConnectionAvailable()) {
      Toast.makeText(this, R.string.txt_check_internet, Toast.LENGTH_SHORT).show()
    }
    val termsAndCo = getString(R.string.privacy_policy)
    val privacyAndP = getString(R.string.txt_terms)
    val termSpan = SpannableString(termsAndCo)
    val privacySpan = SpannableString(privacyAndP)

    // The ClickableSpan covers the whole string and opens the link through ACTION_VIEW; with no
    // app to handle it, the exception is printed and nothing opens.
    termSpan.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        try {
          val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
          startActivity(i)
        } catch (activityNotFoundException: ActivityNotFoundException) {
          activityNotFoundException.printStackTrace()
        }
      }
    }, 0, termSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    termSpan.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, termSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    privacySpan.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        try {
          val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
          startActivity(i)
        } catch (activityNotFoundException: ActivityNotFoundException) {
          activityNotFoundException.printStackTrace()
        }
      }
    }, 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    privacySpan.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    shineAnimation()

    //strike through
    mBinding?.let {
      runCatching {
        // ORs the strike-through flag into the existing paint flags, so other flags on the view
        // are kept; runCatching swallows any failure.
        it.tvPriceLifetime.paintFlags = it.tvPriceLifetime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      }
    }
  }


  private fun getAmountSubscribe() {
    trackingSdkLoadPriceStart()
    // On success the first value goes to tvPriceLifetimeSale and the trimmed second value goes to
    // the struck-through view, which is then made visible.
    IkmSdkManager.getPriceSubscribe("sub_yearly_for_upgrade_2499", 30, object : IKBillingValueListener {
      override fun onResult(price: String, salePrice: String) {
        mBinding?.tvPriceLifetimeSale?.text = price
        mBinding?.tvPriceLifetime?.text = salePrice.trim()
        mBinding?.tvPriceLifetime?.visibility = View.VISIBLE

        mBinding?.tvPremiumUpgradeDes?.let {
          // The description uses both values in the same order: first value, then the trimmed
          // second value.
          val formatted = String.format(getString(R.string.txt_upgrade_to_year), price, salePrice.trim())
          it.text = formatted
        }
      }

      // On error the three views keep whatever text the layout gave them.
      override fun onError(error: IKBillingError) {
      }
    })


    idWeek = IapUtils.getSubscribedWeekly()

    // listener result week price
    IkmSdkManager.getSubscriptionDetail(idWeek, object : IKBillingDetailListener<SdkProductDetails> {
      override fun onSuccess(value: SdkProductDetails?) {

        mBinding?.tvPriceWeek?.let {
          // A null result or null priceValue formats as 0.0.
          val formatted = String.format(getString(R.string.x_week), value?.priceValue ?: 0.0)
          it.text = formatted
        }

        // Elapsed milliseconds since onCreate, with the stored internet status; the failure path
        // also sends the error message.
        trackingSdkLoadPrice("success", System.currentTimeMillis() - startTime, SharedPrefsUtil.getInstance().getInternetStatus(), null)
      }
      override fun onError(error: IKBillingError) {
        trackingSdkLoadPrice("fail", System.currentTimeMillis() - startTime, SharedPrefsUtil.getInstance().getInternetStatus(), error.message)
      }
    })

    // listener result year price
    IkmSdkManager.getSubscriptionDetail(idWeek, object : IKBillingDetailListener<SdkProductDetails> {

      override fun onSuccess(value: SdkProductDetails?) {
        // Weekly price times 52, rounded to whole units, with the currency appended and no space:
        // 4.99 gives 259.48, formatted as "259", so "259USD".
        val total = formatValue((value?.priceValue ?: 0.0) * 52) + (value?.currency ?: "")

        mBinding?.actPremiumUpgradeTvYear?.let {
          val formatted = String.format(getString(R.string.per_year), total)
          it.text = formatted
        }
      }

      // Falls back to a plain auto-renewing label instead of a yearly total.
      override fun onError(error: IKBillingError) {

        mBinding?.actPremiumUpgradeTvYear?.let {
          it.text = getString(R.string.auto_renewing_nsubscription)
        }
      }
    })
  }



  /**
   * Pattern "#,##0" with US symbols gives comma grouping and no decimals, e.g. 1234.6 becomes
   * "1,235"; if formatting throws, the raw Double string is returned.
   */
  private fun formatValue(value: Double): String {
    return try {
      val formatter = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
      formatter.format(value)
    } catch (e: Exception) {
      value.toString()
    }
  }

  /**
   * When opened from the splash flow, the user goes on to MainActivity; otherwise onFinish handles
   * leaving.
   */
  override fun onBackPressed() {
    if (isSplash) {
      startActivity(Intent(this@PremiumOfferActivity, MainActivity::class.java))
      finish()
    } else {
      onFinish()
    }
  }

  override fun bindView() {

  }

  override fun initData() {
    // Sets isSplash, which onBackPressed reads.
    isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    if (isSplash) FirebaseTracking.trackOnCreate(this, "premium_offer", false)
  }

  private fun initAction() {
    // Needed so that ClickableSpans in these text views respond to taps.
    mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
    mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
    mBinding?.ctPremiumStartPay?.setOnClickListener {
      // startPay is passed as the callback of the scale animation, not called straight from the
      // click.
      AnimationHelper.scaleAnimation(mBinding?.ctPremiumStartPay) { startPay() }
    }

    mBinding?.imvPremiumV2ActExit?.let {
      it.setOnClickListener { view ->
        AnimationHelper.scaleAnimation(view) {
          onBackPressed()
        }
      }
    }

  }



  /**
   * The fixed product id is stored, tracked with the source screen, then passed with idWeek to the
   * upgrade call; handlePaid receives the result.
   */
  private fun startPay() {
    mSelectProductId = "sub_yearly_for_upgrade_2499"
    FirebaseTracking.trackActionPurchase(this@PremiumOfferActivity, "sub_yearly_for_upgrade_2499", nameScreenFrom, "premium_sale")
    IkmSdkManager.handleUpgradeSubscription(this, idWeek, "sub_yearly_for_upgrade_2499", this, ::handlePaid)
  }


  /**
   * Only the Boolean in the pair is read. On success the payment flag is stored before
   * onBackPressed leaves the screen.
   */
  private fun handlePaid(purchase: Pair<Boolean, Int?>) {
    if (purchase.first) {
      mIsBillingSuccess = true
      FirebaseTracking.trackPurchase1(this@PremiumOfferActivity, if (isClickNotiSale) "success_noti" else "success", mSelectProductId, nameScreenFrom, "premium_sale")
      FirebaseTracking.logEvent(this, "in_app_purchase_custom")
      mIsBillingSuccess = true
      IapUtils.setPayment(true)
      onBackPressed()
    } else {
      // An expiry event is tracked only when the payment flag is false but a subscription purchase
      // is recorded.
      if (IapUtils.isPayment() == false && IapUtils.isPurchasedSubscribedApp() == true) {
        FirebaseTracking.trackPremiumExpired(this, "default", "fail", mSelectProductId)
      }
    }
  }



  private fun shineAnimation() {
    // The shine view plays left_right once, while the start button shakes in a loop.
    val leftRight = AnimationUtils.loadAnimation(this, R.anim.left_right)
    val shakeUp = AnimationUtils.loadAnimation(this, R.anim.shake)
    mBinding?.shine?.startAnimation(leftRight)
    shakeUp.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(p0: Animation?) {
      }

      override fun onAnimationRepeat(p0: Animation?) {
      }

      override fun onAnimationEnd(p0: Animation?) {
        // Each shake restarts 700 ms after it ends; after onDestroy, mBinding is null, so the
        // pending post finds no view and the loop stops.
        Handler(Looper.getMainLooper()).postDelayed({
          mBinding?.ctPremiumStartPay?.startAnimation(shakeUp)
        }, 700)
      }
    })
    mBinding?.ctPremiumStartPay?.startAnimation(shakeUp)
  }


  override fun onDestroy() {
    super.onDestroy()
    // Clears the shared flag and drops the binding, ending the late-callback and animation work
    // described above.
    isActiveRunning = false
    mBinding = null
  }
}
