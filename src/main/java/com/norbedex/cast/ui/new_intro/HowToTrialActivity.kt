/*
 * Loads the weekly plan's price from the billing SDK into the trial offer and starts that
 * subscription when the free-trial card is tapped. Back, the close icon and a successful purchase
 * all go through one OnBackPressedCallback, which opens MainActivity and then calls onFinish().
 * The KEY_TO_IAP extra, which initData reads into nameScreenFrom, tells the tracking calls which
 * screen led here.
 */
package com.norbedex.cast.ui.new_intro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityHowToTrialBinding
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumPurchaseSuccess
import com.norbedex.cast.utils.tracking.trackingPremiumTrack
import dagger.hilt.android.AndroidEntryPoint

/**
 * Explains the 3-day free trial step by step and offers it (the weekly plan with its trial) after
 * a paywall of the all-set flow was closed. Leaving it opens the main screen.
 */
@AndroidEntryPoint
class HowToTrialActivity : Hilt_HowToTrialActivity() {
    private var binding: ActivityHowToTrialBinding? = null
    private var nameScreenFrom: String? = null
    /**
     * Stays empty until the detail query succeeds, and stays empty if it fails. startPay passes
     * whatever it holds at that moment, so a tap before the reply sends an empty price.
     */
    private var priceWeek = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToTrialBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        FirebaseTracking.trackOnCreate(this, SCREEN_NAME, false)
        // Skipped while nameScreenFrom is null, since only initData fills it.
        nameScreenFrom?.let { trackingPremiumTrack(SCREEN_NAME, it) }
        IkmSdkManager.getSubscriptionDetail(PRODUCT_ID, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(value: SdkProductDetails?) {
                priceWeek = value?.priceText ?: ""
                // Goes through ?. because the reply can arrive after onDestroy has cleared
                // binding, in which case only priceWeek changes.
                binding?.tvPriceWeek?.text =
                    getString(R.string.try_3_days_for_free_then_for_only, priceWeek, getString(R.string.weekly))
            }

            override fun onError(error: IKBillingError) {}
        })
        binding?.cdFreeTrial?.setOnClickListener { startPay() }
        // Dispatching here instead of finishing sends the close icon through the callback
        // registered below, so it also lands on MainActivity.
        binding?.imvPremiumV2ActExit?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding?.tvPremiumV2ActTerms?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_TERM)))
        }
        binding?.tvPremiumV2ActPrivacy?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.LINK_PRIVACY)))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                gotoActivity(MainActivity::class.java)
                onFinish()
            }
        })
    }

    private fun startPay() {
        // Logged before billing starts, so an attempt is counted even when the flow fails or is
        // cancelled.
        FirebaseTracking.trackActionPurchase(this, PRODUCT_ID, nameScreenFrom, SCREEN_NAME)
        IkmSdkManager.handleSubscribe(this, PRODUCT_ID, this, priceWeek, SCREEN_NAME) { result, productId, price, productType, screenName ->
            if (result.first) {
                // Reached only when result.first is true. Otherwise the screen stays open and the
                // card can be tapped again.
                trackingPremiumPurchaseSuccess(screenName, productId, productType, price)
                IapUtils.setPayment(true)
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun initData() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
    }

    override fun bindView() {}

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * PRODUCT_ID is both the plan whose price is shown and the one bought. SCREEN_NAME tags every
     * tracking call and the purchase request.
     */
    companion object {
        private const val SCREEN_NAME = "how_to_trial"
        private const val PRODUCT_ID = "sub_weekly_399"
    }
}
