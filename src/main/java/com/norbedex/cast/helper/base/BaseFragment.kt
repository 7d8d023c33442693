/*
 * Gives fragments a common base: each subclass supplies a layout id, the layout is inflated and
 * bound with ButterKnife, and the root view is passed to initView. The base also holds one
 * interstitial and one rewarded ad object. Each is created on first use against the fragment's
 * lifecycle and destroyed in onDestroyView, and a shared loading dialog is shown while ads load.
 * The rewarded flow runs in order through a confirmation dialog, a readiness check, a load when
 * needed and then the ad itself, with isReward carrying the earned reward from the reward callback
 * to the dismiss callback. Two navigation methods pick a premium screen from purchase state, user
 * life-cycle type and stored flags, log the source screen and start that activity.
 */
package com.norbedex.cast.helper.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import butterknife.ButterKnife
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.ActionListener
import com.norbedex.cast.ui.dialog.DialogLoadingAdsCustom
import com.norbedex.cast.ui.dialog.RewardAdsDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.PremiumSaleActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelSaleActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.user_type.UserLifeCycle
import com.norbedex.cast.utils.user_type.UserLifeCycleType
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {

    /**
     * Built once on first access. If creating the dialog throws, the value stays null, and every
     * later show or close call is skipped by the safe calls.
     */
    private val dialogLoading: DialogLoadingAdsCustom? by lazy {
        try {
            DialogLoadingAdsCustom.newInstance()
        } catch (ex: java.lang.Exception) {
            null
        }
    }

    /**
     * Created by the first showInterAd call and reused until onDestroyView clears it.
     */
    private var interAdCr: IKInterstitialAd? = null

    /**
     * Set to false when a reward dialog opens and to true only in onAdsRewarded. onAdsDismiss
     * reads it to decide whether the caller's action runs.
     */
    private var isReward: Boolean = false
    /**
     * Shared by showNormalRewardAds and showRewardAds, so both paths use the same rewarded ad
     * object until the view is destroyed.
     */
    var rewardAdCr: IKRewardAd? = null

    /**
     * Layout resource id that onCreateView inflates.
     */
    abstract fun getIdLayout(): Int

    /**
     * Called after inflation and binding, so subclass code here can use the bound view fields.
     */
    abstract fun initView(mView: View?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(getIdLayout(), container, false)
        // init ButterKnife
        ButterKnife.bind(this, view)
        // Runs after ButterKnife.bind; calling it before binding would leave bound fields unset
        // inside initView.
        initView(view)
        return view
    }

    fun showLoadingDialog() {
        // Does nothing when the fragment has no activity or the dialog could not be built.
        // Exceptions thrown by show are printed, not propagated.
        try {
            activity?.supportFragmentManager?.let {
                dialogLoading?.show(it, "dialog loading")
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun closeLoadingDialog() {
        dialogLoading?.closeDialog()
    }

    /**
     * The loading listener shows the shared loading dialog in onShow and closes it in onClose, so
     * the dialog brackets the SDK's loading phase before the interstitial appears.
     */
    fun showInterAd(screen: String, callback: IKShowAdListener) {
        if (interAdCr == null) interAdCr = IKInterstitialAd(lifecycle)
        interAdCr?.showAd(
            activity, screen, callback, object : IKLoadingsAdListener(2000L) {
                override fun onShow() {
                    showLoadingDialog()
                }

                override fun onClose() {
                    closeLoadingDialog()
                }
            }
        )
    }

    /**
     * Shows the rewarded ad straight away with the caller's listener, skipping the confirmation
     * dialog and the load-on-demand step that showRewardAds adds.
     */
    fun showNormalRewardAds(nameScreen: String, mListener: IKShowRewardAdListener?) {
        if (rewardAdCr == null) rewardAdCr = IKRewardAd(lifecycle)
        rewardAdCr?.showAd(activity, nameScreen, mListener)
    }

    /**
     * The dialog offers two choices: watching an ad or going premium. Watching shows an ad that is
     * already ready, or first loads one behind the loading dialog. listener.onAction runs only
     * after a rewarded ad is dismissed. Nothing happens when the fragment has no activity.
     */
    fun showRewardAds(screenName: String, listener: ActionListener?) {
        if (rewardAdCr == null) rewardAdCr = IKRewardAd(lifecycle)
        activity?.let {
            // Reset for each dialog so a reward left over from an earlier ad cannot trigger this
            // listener.
            isReward = false
            val dialog = RewardAdsDialog()
            dialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
                override fun openWatch() {
                    // isRewardAdReadyAsync is a suspend call, so it runs in the fragment's
                    // lifecycle scope and is cancelled if that lifecycle ends first.
                    lifecycleScope.launch {
                        val isAvailable = IKSdkController.isRewardAdReadyAsync()
                        if (isAvailable) {
                            showRewardAdsChannelInternal(screenName, listener)
                        } else {
                            showLoadingDialog()
                            // On a successful load the ad is shown through the same helper as the
                            // ready path. On failure the loading dialog closes, a toast appears
                            // and the listener is never called.
                            rewardAdCr?.loadAd(screenName, object : IKLoadAdListener {
                                override fun onAdLoaded() {
                                    closeLoadingDialog()
                                    showRewardAdsChannelInternal(screenName, listener)
                                }

                                override fun onAdLoadFail(ikAdError: IKAdError) {
                                    closeLoadingDialog()
                                    activity?.let {
                                        // Posted through the activity so the toast is shown on the
                                        // UI thread, whichever thread delivers this callback.
                                        it.runOnUiThread {
                                            Toast.makeText(
                                                activity,
                                                getString(R.string.error_reward_ads),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }

                override fun openPremium() {
                    gotoPremium(screenName)
                }

                override fun closeDialog() {
                    // Cancelling the dialog is counted only for users that
                    // UserLifeCycle.isUserNoPay1 reports as true.
                    if (UserLifeCycle.isUserNoPay1()) {
                        SharedPrefsUtil.getInstance().setNumberRewardCancel()
                    }
                }
            })
            dialog.show(it.supportFragmentManager)
        }
    }

    /**
     * Shared by the ready path and the just-loaded path, so reward handling is identical in both.
     */
    private fun showRewardAdsChannelInternal(screenName: String, listener: ActionListener?) {
        rewardAdCr?.showAd(activity, screenName, object : IKShowRewardAdListener {
            override fun onAdsRewarded() {
                // Only the flag is set here. The caller's action waits for onAdsDismiss, so it
                // runs after the ad has closed.
                isReward = true
                if (UserLifeCycle.isUserNoPay1()) {
                    SharedPrefsUtil.getInstance().setNumberReward()
                }
            }

            // This path never sets isReward, so the caller's action does not run for an ad that
            // failed to show.
            override fun onAdsShowFail(ikAdError: IKAdError) {
                Toast.makeText(
                    activity,
                    getString(R.string.error_reward_ads),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onAdsDismiss() {
                if (isReward) {
                    listener?.onAction()
                }
            }
        })
    }

    /**
     * An expired subscription (no active payment but an earlier subscription purchase) is checked
     * first. Otherwise the life-cycle type picks the screen, and the Black Friday and new-IAP
     * flags pick variants. Every branch logs the source screen with its own label before building
     * the intent.
     */
    fun gotoPremium(screenName: String?) {
        if (activity != null) {
            // Example: isPayment false and isPurchasedSubscribedApp true open
            // PremiumExpiredActivity whatever the life-cycle type or flags are.
            val intent = if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_expired")
                FirebaseTracking.trackPremiumExpired(activity, "premium_expired")
                Intent(activity, PremiumExpiredActivity::class.java)
            } else {
                try {
                    when (UserLifeCycle.typeLifeCycleUser()) {
                        UserLifeCycleType.DISCOUNT -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_discount")
                            // For discount users the Black Friday flag replaces the discount
                            // screen.
                            if (SharedPrefsUtil.getInstance().getEnableIapBlackFriday()) {
                                Intent(activity, PremiumBFDefaultActivity::class.java)
                            } else {
                                Intent(
                                    activity, PremiumDiscountActivity::class.java
                                )
                            }
                        }
                        // Both no-pay types share the sale screen, and no flags are checked for
                        // them here.
                        UserLifeCycleType.NO_PAY1, UserLifeCycleType.NO_PAY2 -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_sale")
                            Intent(activity, PremiumSaleActivity::class.java)
                        }
                        else -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_3")
                            // The Black Friday flag is checked before the new-IAP flag, so with
                            // both set the Black Friday screen opens.
                            if (SharedPrefsUtil.getInstance().getEnableIapBlackFriday()) {
                                Intent(activity, PremiumBFDefaultActivity::class.java)
                            } else if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                                Intent(activity, PremiumTestActivity::class.java)
                            } else Intent(activity, PremiumActivity::class.java)
                        }
                    }
                } catch (ex: Exception) {
                    // If the life-cycle lookup or a branch throws, the screen falls back to the
                    // test or default screen, chosen by the new-IAP flag alone and logged under a
                    // separate label.
                    FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_3_exception")
                    val intent = if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                        Intent(activity, PremiumTestActivity::class.java)
                    } else Intent(activity, PremiumActivity::class.java)
                    ex.printStackTrace()
                    intent
                }
            }
            // Passes the source screen name, which may be null, to whichever premium activity was
            // chosen.
            intent.putExtra("KEY_TO_IAP", screenName)
            startActivity(intent)
        }
    }

    /**
     * Same decision order as gotoPremium, but the Noel flag takes the place of the Black Friday
     * flag and is checked in every life-cycle branch, including the no-pay one.
     */
    fun goToPremiumSale(screenName: String?) {
        if (activity != null) {
            val intent = if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_expired")
                FirebaseTracking.trackPremiumExpired(activity, "premium_expired")
                Intent(activity, PremiumExpiredActivity::class.java)
            } else {
                try {
                    when (UserLifeCycle.typeLifeCycleUser()) {
                        UserLifeCycleType.DISCOUNT -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_discount")
                            if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                Intent(activity, PremiumNoelSaleActivity::class.java)
                            } else Intent(activity, PremiumDiscountActivity::class.java)
                        }
                        UserLifeCycleType.NO_PAY1, UserLifeCycleType.NO_PAY2 -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_sale")
                            if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                Intent(activity, PremiumNoelSaleActivity::class.java)
                            } else Intent(activity, PremiumSaleActivity::class.java)
                        }
                        else -> {
                            FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_3")
                            // Example: Noel flag on, new-IAP flag on and a type that is neither
                            // discount nor no-pay open PremiumNoelDefaultActivity, because the
                            // Noel check comes first.
                            if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                Intent(activity, PremiumNoelDefaultActivity::class.java)
                            } else if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                                Intent(activity, PremiumTestActivity::class.java)
                            } else Intent(activity, PremiumActivity::class.java)
                        }
                    }
                } catch (ex: Exception) {
                    FirebaseTracking.trackPurchaseFrom(activity, screenName, "premium_3_exception")
                    val intent = if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                        Intent(activity, PremiumTestActivity::class.java)
                    } else Intent(activity, PremiumActivity::class.java)
                    ex.printStackTrace()
                    intent
                }
            }
            intent.putExtra("KEY_TO_IAP", screenName)
            startActivity(intent)
        }
    }

    /**
     * Open so subclasses can override it. It starts the given class with no extras.
     */
    open fun gotoActivity(className: Class<*>?) {
        val intent = Intent(activity, className)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both ad objects are released with the view and set to null, so the next show call builds
        // new ones against the current lifecycle.
        interAdCr?.destroy()
        interAdCr = null
        rewardAdCr?.destroy()
        rewardAdCr = null
    }
}
