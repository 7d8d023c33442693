/*
 * Shared base for the app's screens. onCreate sets the subclass layout, then calls bindView and
 * then initData. Each activity keeps at most one interstitial and one reward ad, created on first
 * use and wrapped with a shared loading dialog, alongside widget-ad helpers, premium-screen
 * routing, locale setup and small navigation shortcuts. The reward flow runs from RewardAdsDialog
 * to a readiness check in lifecycleScope, an optional load, then showRewardAdsInternal. It shares
 * the isReward flag between openWatch and the show listener, so the caller's listener runs only
 * after a reward has been earned.
 */
package com.norbedex.cast.helper.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.utils.IKUtils
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.ActionListener
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.DialogLoadingAdsCustom
import com.norbedex.cast.ui.dialog.RewardAdsDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelSaleActivity
import com.norbedex.cast.utils.ContextUtilsLanguage
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.user_type.UserLifeCycle
import com.norbedex.cast.utils.visible
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    fun preloadNative(nameScreen: String) {}

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on a single thread.
     * If newInstance throws, null is cached for the activity's lifetime, and showLoadingDialog and
     * closeLoadingDialog then do nothing.
     */
    private val dialogLoading: DialogLoadingAdsCustom? by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        try {
            DialogLoadingAdsCustom.newInstance()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Subclass hooks. onCreate calls them in the order layout id, bindView, initData.
     */
    abstract fun getIdLayout(): Int
    abstract fun initData()
    abstract fun bindView()

    /**
     * Any exception from showing the dialog is printed and swallowed, so a failed show never
     * interrupts the ad flow that requested it.
     */
    fun showLoadingDialog() {
        try {
            val fragmentManager = supportFragmentManager
            dialogLoading?.let { loading ->
                loading.show(fragmentManager, "dialog loading")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeLoadingDialog() {
        dialogLoading?.closeDialog()
    }

    /**
     * Created on demand by showInterAd or loadInterAd. It is cleared by destroyInter and
     * onDestroy, so the next call builds a fresh instance bound to this activity's lifecycle.
     */
    private var mInterAd: IKInterstitialAd? = null
    var rewardAdCr: IKRewardAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindView so that views exist when subclasses look them up.
        // initData runs last, so it can rely on bound views.
        setContentView(getIdLayout())
        bindView()
        initData()
    }


    fun showInterAd(screen: String, callback: IKShowAdListener? = null) {
        if (mInterAd == null) {
            mInterAd = IKInterstitialAd(lifecycle)
        }
        // The loading callbacks reuse the activity's single loading dialog, opening it on onShow
        // and closing it on onClose.
        mInterAd?.showAd(this, screen, callback, object : IKLoadingsAdListener(loadingTime = 2000) {
            override fun onShow() {
                showLoadingDialog()
            }

            override fun onClose() {
                closeLoadingDialog()
            }
        })
    }


    fun loadInterAd(screen: String) {
        if (mInterAd == null) {
            mInterAd = IKInterstitialAd(lifecycle)
        }
        mInterAd?.loadAd(screen, null)
    }

    /**
     * Destroys the ad and drops the reference, so a later show or load starts from a new
     * IKInterstitialAd.
     */
    fun destroyInter() {
        mInterAd?.destroy()
        mInterAd = null
    }

    // Set once the user earns the reward; the listener only fires on dismiss if it is true
    private var isReward: Boolean = false
    /**
     * Lazily creates rewardAdCr before showing the dialog, because showRewardAdsInternal relies on
     * it being set.
     */
    fun showRewardAds(screenName: String, listener: ActionListener?) {
        if (rewardAdCr == null) {
            rewardAdCr = IKRewardAd(lifecycle)
        }
        val dialog = RewardAdsDialog()
        dialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
            override fun openWatch() {
                // Cleared before every watch attempt, so a reward earned earlier cannot trigger
                // the listener on a later dismiss.
                isReward = false
                lifecycleScope.launch {
                    // isRewardAdReadyAsync is awaited inside lifecycleScope, so the check and what
                    // follows are cancelled if the activity is destroyed first.
                    val isReady = IKSdkController.isRewardAdReadyAsync()
                    if (isReady) {
                        showRewardAdsInternal(screenName, listener)
                    } else {
                        // Not ready: the loading dialog covers the load. On failure only a toast
                        // is shown and the listener is never called.
                        showLoadingDialog()
                        rewardAdCr?.loadAd(screenName, object : IKLoadAdListener {
                            override fun onAdLoaded() {
                                closeLoadingDialog()
                                showRewardAdsInternal(screenName, listener)
                            }

                            override fun onAdLoadFail(error: IKAdError) {
                                closeLoadingDialog()
                                Toast.makeText(
                                    this@BaseActivity,
                                    getString(R.string.error_reward_ads),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                    }
                }
            }

            override fun openPremium() {
                gotoPremium(screenName)
            }

            override fun closeDialog() {
                // Cancels are counted only for users matching isUserNoPay1. Other users dismiss
                // without any stored change.
                if (UserLifeCycle.isUserNoPay1()) {
                    SharedPrefsUtil.getInstance().setNumberRewardCancel()
                }
            }

        })
        // Shown with this activity's supportFragmentManager, so all the callbacks above run
        // against this activity.
        dialog.show(supportFragmentManager)
    }

    /**
     * Uses the rewardAdCr set up by showRewardAds. If it is still null, the safe call skips
     * showing and the listener never fires.
     */
    internal fun showRewardAdsInternal(screenName: String, listener: ActionListener?) {
        rewardAdCr?.showAd(this, screenName, object : IKShowRewardAdListener {
            // Rewards are counted only for users matching isUserNoPay1, mirroring the cancel count
            // in closeDialog.
            override fun onAdsRewarded() {
                isReward = true
                if (UserLifeCycle.isUserNoPay1()) {
                    SharedPrefsUtil.getInstance().setNumberReward()
                }
            }

            override fun onAdsShowFail(error: IKAdError) {
                Toast.makeText(
                    this@BaseActivity,
                    getString(R.string.error_reward_ads),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Example: the user closes the ad before the reward. onAdsRewarded never ran, isReward
            // stays false, and onAction is skipped.
            override fun onAdsDismiss() {
                if (isReward) {
                    listener?.onAction()
                }
            }
        })
    }


    fun preloadBanner(nameScreen: String) {}


    /**
     * A null receiver is ignored. Once checkNativeAdsShown runs the first lambda, an already
     * loaded view is refreshed with reCallLoadAd. Otherwise the view is attached to this
     * activity's lifecycle and loaded, and it is hidden if showing fails.
     */
    fun IkmWidgetAdView?.showWidgetAd(screen: String) {
        this?.let { adView ->
            UtilApp.checkNativeAdsShown(this@BaseActivity.lifecycleScope, adView, {
                // Skips all work when the view has no context.
                if (adView.context != null) {
                    adView.visible()
                    if (adView.isAdLoaded) {
                        adView.reCallLoadAd(null)
                    } else {
                        adView.attachLifecycle(this@BaseActivity.lifecycle)
                        adView.loadAd(screen, object : IKShowWidgetAdListener {

                            override fun onAdShowed() {}

                            override fun onAdShowFail(error: IKAdError) {
                                adView.visibility = View.GONE
                            }
                        })
                    }
                }
            }, {})
        }
    }


    /**
     * Same flow as the screen-only overload, but it passes a shimmer layout resource and a custom
     * ad layout to loadAd, and it has no context check.
     */
    fun IkmWidgetAdView?.showWidgetAd(shimmerRes: Int, adLayout: IkmWidgetAdLayout, screen: String) {
        this?.let { adView ->
            UtilApp.checkNativeAdsShown(this@BaseActivity.lifecycleScope, adView, {
                adView.visible()
                if (adView.isAdLoaded) {
                    adView.reCallLoadAd(null)
                } else {
                    adView.attachLifecycle(this@BaseActivity.lifecycle)
                    adView.loadAd(shimmerRes, adLayout, screen, object : IKShowWidgetAdListener {

                        override fun onAdShowed() {}

                        override fun onAdShowFail(error: IKAdError) {
                            adView.visibility = View.GONE
                        }
                    })
                }
            }, {})
        }
    }

    /**
     * Routing example: if IAP is unavailable to the user but IapUtils reports a past subscription,
     * both events are tracked with "premium_3" and PremiumExpiredActivity opens. Otherwise the
     * "premium_3_exception" source is tracked, and the first match among isNoelEnable,
     * enableIapNew and the default picks the screen.
     */
    fun gotoPremium(nameScreen: String?) {
        val intent: Intent
        if (!IKUtils.isUserIAPAvailable() && IapUtils.isPurchasedSubscribedApp()) {
            FirebaseTracking.trackPurchaseFrom(
                this, nameScreen, "premium_3"
            )
            FirebaseTracking.trackPremiumExpired(this, "premium_3")
            intent = Intent(this, PremiumExpiredActivity::class.java)
        } else {
            FirebaseTracking.trackPurchaseFrom(
                this, nameScreen, "premium_3_exception"
            )
            if (SharedPrefsUtil.getInstance().isNoelEnable) {
                intent = Intent(this, PremiumNoelDefaultActivity::class.java)
            } else if (SharedPrefsUtil.getInstance().enableIapNew) {
                intent = Intent(this, PremiumTestActivity::class.java)
            } else {
                intent = Intent(this, PremiumActivity::class.java)
            }
        }
        // nameScreen is passed under KEY_TO_IAP whichever screen was picked, even when it is null.
        intent.putExtra("KEY_TO_IAP", nameScreen)
        startActivity(intent)
    }


    /**
     * Matches gotoPremium except that the isNoelEnable branch opens PremiumNoelSaleActivity
     * instead of the default variant.
     */
    fun goToPremiumSale(nameScreen: String) {
        val intent: Intent
        if (!IKUtils.isUserIAPAvailable() && IapUtils.isPurchasedSubscribedApp()) {
            FirebaseTracking.trackPurchaseFrom(
                this, nameScreen, "premium_3"
            )
            FirebaseTracking.trackPremiumExpired(this, "premium_3")
            intent = Intent(this, PremiumExpiredActivity::class.java)
        } else {
            FirebaseTracking.trackPurchaseFrom(
                this, nameScreen, "premium_3_exception"
            )
            if (SharedPrefsUtil.getInstance().isNoelEnable) {
                intent = Intent(this, PremiumNoelSaleActivity::class.java)
            } else if (SharedPrefsUtil.getInstance().enableIapNew) {
                intent = Intent(this, PremiumTestActivity::class.java)
            } else {
                intent = Intent(this, PremiumActivity::class.java)
            }
        }
        intent.putExtra("KEY_TO_IAP", nameScreen)
        startActivity(intent)
    }

    /**
     * Releases the interstitial after the framework teardown and drops the reference, the same as
     * destroyInter.
     */
    override fun onDestroy() {
        super.onDestroy()
        mInterAd?.destroy()
        mInterAd = null
    }

    /**
     * super receives newBase unchanged. The stored language key is then passed to updateLocale
     * with that same context, and nothing happens when newBase is null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        newBase?.let {
            val keyLanguage = SharedPrefsUtil.getInstance().keyLanguage
            ContextUtilsLanguage.updateLocale(it, keyLanguage)
        }

    }

    /**
     * With isLoad false nothing runs. For non-paying users, view replays the anin_pre animation
     * each time it ends, and view2 replays the shake 3000 ms after each end through a main-looper
     * Handler. Paying users get the animation cancelled and view hidden.
     */
    fun loadAnimationPre(view: View?, view2: View?, isLoad: Boolean) {
        if (!isLoad) return
        val startAnimation = AnimationUtils.loadAnimation(this, R.anim.anin_pre)
        val animJump = AnimationUtils.loadAnimation(this, R.anim.shake)
        if (!IapUtils.isPayment()) {
            view?.startAnimation(startAnimation)
            view2?.startAnimation(animJump)
            startAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Restarting from onAnimationEnd keeps the animation looping for as long as
                    // the listener stays attached.
                    view?.startAnimation(startAnimation)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            animJump.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(Runnable { view2?.startAnimation(animJump) }, 3000)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        } else {
            startAnimation.cancel()
            view?.visibility = View.GONE
        }
    }

    /**
     * Opens the given class with a plain explicit intent that carries no extras.
     */
    fun gotoActivity(activity: Class<*>?) {
        val intent = Intent(this, activity)
        startActivity(intent)
    }

    fun onFinish() {
        finish()
    }

    /**
     * Records the source screen before opening ConnectActivity, so the event is logged even if the
     * launch fails.
     */
    fun startConnect(screenName: String?) {
        FirebaseTracking.connectFrom(this, screenName)
        val intent = Intent(this, ConnectActivity::class.java)
        startActivity(intent)
    }
}
