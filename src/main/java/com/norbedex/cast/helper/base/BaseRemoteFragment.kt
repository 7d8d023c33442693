/*
 * Gates TV-remote button presses behind connection checks, premium-purchase screens, interstitials
 * and rewarded ads, then runs the caller's RemoteListener.actionRemote once a press is allowed. A
 * press enters through setActionScriptListener, checkShowScrip or the debounced
 * checkShowScripWithTimeBounce. These pick the new or old script from a flag read in
 * onViewCreated, and the old script splits further into tier-1 and tier-3 rules. Both scripts
 * share click counters and thresholds held in fields, so counts carry across buttons for the
 * fragment's lifetime. onViewCreated must run before any press, so that thresholds come from
 * SharedPrefsUtil rather than the field defaults.
 */
package com.norbedex.cast.helper.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.RemoteListener
import com.norbedex.cast.di.InterAdQualifier
import com.norbedex.cast.di.RewardAdQualifier
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.RewardAdsDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.PremiumSaleActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelSaleActivity
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.showInterAds
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.user_type.UserLifeCycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Hilt injects the two ad objects. Subclasses supply screenName, which tags tracking events and
 * premium intents.
 */
@AndroidEntryPoint
abstract class BaseRemoteFragment : Hilt_BaseRemoteFragment() {
    /**
     * Rewarded ad behind loadRewardAd and showRewardAdsInternal.
     */
    @RewardAdQualifier
    @Inject
    lateinit var rewardAds: IKRewardAd

    /**
     * Interstitial shown only through showInterWhenClickFunc, when the new script's NORMAL_UNUSUAL
     * counter reaches its threshold.
     */
    @InterAdQualifier
    @Inject
    lateinit var interAds: IKInterstitialAd

    /**
     * Counts VIP presses in the new script. While it is below numberShowSale, each press opens the
     * default premium screen instead of acting.
     */
    private var numberClickButtonVip = 0
    /**
     * Set in the old script's unlocked path. Both are true only for VIP_USUAL presses, and
     * together with isButtonCHReward and isButtonVolumeReward they send the tier checks to the
     * counter branch.
     */
    var isButtonCH = false
    var isButtonVolume = false

    /**
     * Become true once a reward ad is shown while the matching button flag is set. Nothing in this
     * class resets them, so later VIP_USUAL presses only ask for a reward every numberAdsRemote
     * clicks.
     */
    var isButtonCHReward = false
    var isButtonVolumeReward = false

    /**
     * Read in onViewCreated. Picks checkShowScripTier3 over checkShowScripTier1 in the old script.
     */
    var isTier3 = false

    /**
     * Old-script counters for usual and unusual presses. A premium redirect, or a reward ad that
     * was actually shown, clears both, so one gate also wipes the other's progress.
     */
    var numberClickUsual = 0
    var numberClickUnusual: Int = 0
    /**
     * New-script NORMAL_UNUSUAL counter, zeroed after each interstitial.
     */
    private var numberClickButton = 0
    /**
     * Unusual threshold, default 3. onViewCreated replaces it only with a stored non-zero value.
     */
    private var numberAdsRemoteUnusual: Long = 3
    /**
     * Usual threshold loaded in onViewCreated. The new script doubles it after each interstitial,
     * for example 10 becomes 20 and then 40.
     */
    private var numberAdsRemote: Long = 10

    /**
     * Elapsed-realtime of the last accepted debounced press. It starts at 0, so the first press is
     * compared against boot time.
     */
    private var lastClickTime: Long = 0

    /**
     * Cleared when showRewardAds opens its dialog and set only in onAdsShowed, so onAdsDismiss
     * runs the action only when the ad actually appeared.
     */
    var isRewarded = false

    private var isEnableLockRemote = false
    /**
     * Number of new-script VIP presses that open the default premium screen before the discount or
     * reward path takes over.
     */
    private var numberShowSale = 0
    var showPremiumSale = true //dùng biến này để biết xem lúc nào thì cần show premium discount
    /**
     * Old-script locked-remote counter starting at 1. Each press at or below
     * numberClickToShowIapSale opens the default premium screen.
     */
    var numberShowIapDefault = 1

    /**
     * Set by showPremiumDiscount. In the new script it switches VIP presses from the discount
     * screen to the reward dialog.
     */
    private var isFromPremium = false
    /**
     * Chosen in onViewCreated. Selects newScriptRemoteAction over oldScriptRemoteAction for every
     * press.
     */
    private var isNewScript = false

    /**
     * Loads thresholds and script switches once per view creation. They then stay fixed until the
     * view is recreated, except numberAdsRemote, which the new script doubles.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTier3 = SharedPrefsUtil.getInstance().checkTier3
        numberAdsRemote = SharedPrefsUtil.getInstance().numberAdsRemote
        // The condition passes for a missing or non-zero stored value, and a missing value falls
        // back to the current field through the elvis operator. For example, a stored 5 gives 5,
        // while a stored 0 or no value keeps 3.
        if (SharedPrefsUtil.getInstance().get<Long?>(
                Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL,
                Long::class.javaObjectType
            ) == null || (SharedPrefsUtil.getInstance().get<Long?>(
                Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL,
                Long::class.javaObjectType
            ) != 0L)
        ) {
            numberAdsRemoteUnusual = (SharedPrefsUtil.getInstance().get<Long?>(
                Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL,
                Long::class.javaObjectType
            )
                ?: numberAdsRemoteUnusual)
        }
        isNewScript = SharedPrefsUtil.getInstance().testingScriptRemoteAction
        isEnableLockRemote = SharedPrefsUtil.getInstance().enableLockRemote
        numberShowSale = SharedPrefsUtil.getInstance().numberShowSale
    }

    /**
     * Starts the given activity class from this fragment's host activity.
     */
    override fun gotoActivity(activity: Class<*>?) {
        startActivity(Intent(getActivity(), activity))
    }

    /**
     * Supplied by each subclass. Passed to tracking calls, to goToPremiumSale, and as the
     * KEY_TO_IAP extra in gotoPremium.
     */
    abstract fun screenName(): String?


    private suspend fun showInterWhenClickFunc() {
        // Suspends until the interstitial has been dismissed or has failed to show. The isActive
        // checks stop a second callback from resuming the continuation twice, which would throw.
        suspendCancellableCoroutine { cont ->
            lifecycleScope.launch {
                // onNextAction is the only resume point, so newScriptRemoteAction waits here until
                // it fires. If lifecycleScope is cancelled first, the continuation is cancelled
                // with it.
                interAds.showInterAds(
                    requireActivity(),
                    "inter_remote_click",
                    onNextAction = { _ ->
                        if (cont.isActive) cont.resume(Unit)
                    }
                )
            }
        }
    }


    /**
     * Chooses a premium screen by purchase state. An expired subscription goes to
     * PremiumExpiredActivity with two tracking events, a session of 0 gets the default screen, and
     * any other session gets the discount screen, with Noel variants taking precedence when
     * enabled. For example, session 0 with Noel off and enableIapNew on opens PremiumTestActivity.
     */
    fun gotoPremium() {
        // Returns early when detached, since every Intent below needs the host activity.
        if (getActivity() == null) {
            return
        }
        val intent: Intent

        val userSession = SharedPrefsUtil.getInstance().userSession
        //check if is purchase
        if (!IKUtils.isUserIAPAvailable() && IapUtils.isPurchasedSubscribedApp()) {
            FirebaseTracking.trackPurchaseFrom(getActivity(), screenName(), "premium_expired")
            FirebaseTracking.trackPremiumExpired(getActivity(), "premium_expired")
            intent = Intent(getActivity(), PremiumExpiredActivity::class.java)
        } else if (userSession == 0L) {
            if (SharedPrefsUtil.getInstance().isNoelEnable) {
                intent = Intent(getActivity(), PremiumNoelDefaultActivity::class.java)
            } else {
                if (SharedPrefsUtil.getInstance().enableIapNew) {
                    intent = Intent(getActivity(), PremiumTestActivity::class.java)
                } else {
                    intent = Intent(getActivity(), PremiumActivity::class.java)
                }
            }
        } else {
            if (SharedPrefsUtil.getInstance().isNoelEnable) {
                intent = Intent(getActivity(), PremiumNoelSaleActivity::class.java)
            } else {
                intent = Intent(getActivity(), PremiumDiscountActivity::class.java)
            }
        }
        // Tags the intent with the subclass's screenName, unlike showPremiumDefault and
        // showPremiumDiscount, which always send Const.REMOTE_SCREEN.
        intent.putExtra("KEY_TO_IAP", screenName())
        startActivity(intent)
    }

    /**
     * Button kinds used only by the new script.
     */
    enum class ButtonNew {
        NORMAL_UNUSUAL,
        VIP_UNUSUAL,
    }

    /**
     * Button kinds used by the old script. VIP_USUAL also marks a press as channel and volume for
     * the reward-flag shortcut.
     */
    enum class Button {
        VIP_UNUSUAL,
        VIP_USUAL,
        USUAL,
        UNUSUAL,
    }

    /**
     * Routes a press to the script chosen in onViewCreated, handing each script its own button
     * kind.
     */
    fun checkShowScrip(button: Button, buttonNew: ButtonNew, listener: RemoteListener) {
        if (isNewScript) {
            newScriptRemoteAction(buttonNew, listener)
        } else {
            oldScriptRemoteAction(button, listener)
        }
    }

    /**
     * Variant without a new-script kind. The new script then treats the press as VIP_UNUSUAL.
     */
    fun checkShowScrip(button: Button, listener: RemoteListener) {
        if (isNewScript) {
            newScriptRemoteAction(ButtonNew.VIP_UNUSUAL, listener)
        } else {
            oldScriptRemoteAction(button, listener)
        }
    }

    /**
     * Drops presses that arrive within BUTTON_CLICK_TIME_BOUNCE of the last accepted one, using
     * the monotonic elapsedRealtime clock. For example, with presses at 5000 and 5600 ms the
     * second is ignored and lastClickTime stays 5000, so a press at 6000 passes.
     */
    fun checkShowScripWithTimeBounce(button: Button, listener: RemoteListener) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < BUTTON_CLICK_TIME_BOUNCE) return
        lastClickTime = now
        checkShowScrip(button, listener)
    }


    /**
     * With no TV link (neither connected nor in IR mode) the connect screen opens. A remote
     * already unlocked by a reward, or a paying user, acts at once. Otherwise NORMAL_UNUSUAL
     * presses are paid for with interstitials and VIP presses with premium screens or a reward.
     */
    private fun newScriptRemoteAction(button: ButtonNew, listener: RemoteListener) {
        if (!TVConnectController.getInstance()
                .isConnected && !TVConnectController.getInstance().isIRMode
        ) {
            startConnect()
            return
        }
        if (TVConnectController.getInstance().isRewardRemote) {
            listener.actionRemote()
            return
        }
        if (IapUtils.isPayment()) {
            listener.actionRemote()
            return
        }
        when (button) {
            ButtonNew.NORMAL_UNUSUAL -> {
                // The counter is checked before it is incremented, so with numberAdsRemote 10 the
                // first ten presses act and the eleventh shows the interstitial.
                if (numberClickButton < numberAdsRemote) {
                    numberClickButton++
                    listener.actionRemote()
                } else {
                    // show an interstitial, then double the clicks needed before the next one
                    lifecycleScope.launch {
                        showInterWhenClickFunc()
                        numberClickButton = 0
                        numberAdsRemote *= 2
                        // The action runs after the interstitial whether it was shown or failed,
                        // because showInterWhenClickFunc resumes in both cases.
                        listener.actionRemote()
                    }
                }
            }

            else -> {
                // With numberShowSale 2, the first two VIP presses open the default premium
                // screen. From the third on the discount screen opens, and once it has been opened
                // the reward dialog comes instead.
                if (numberClickButtonVip >= numberShowSale) {
                    if (isFromPremium) {
                        lifecycleScope.launch {
                            delay(TIME_DELAY_SHOW_REWARD)
                            showRewardAds(object : RemoteListener {
                                override fun actionRemote() {
                                    // Marks the remote as reward-unlocked on the shared
                                    // controller, so later new-script presses skip all gating at
                                    // the isRewardRemote check.
                                    TVConnectController.getInstance().isRewardRemote = true
                                    listener.actionRemote()
                                }
                            })
                        }
                    } else {
                        showPremiumDiscount()
                    }
                } else {
                    numberClickButtonVip += 1
                    showPremiumDefault()
                }
            }
        }
    }


    /**
     * With no TV link, paying users go to the connect screen and others to premium, and paying
     * users otherwise act directly. Everyone else passes through premium screens and then either
     * the tier rules or a reward dialog. This all runs inside one coroutine so the channel wait
     * can suspend.
     */
    private fun oldScriptRemoteAction(button: Button, listener: RemoteListener) {
        if (!TVConnectController.getInstance()
                .isConnected && !TVConnectController.getInstance().isIRMode
        ) {
            if (IapUtils.isPayment()) {
                startConnect()
            } else {
                gotoPremium()
            }
            return
        }
        if (IapUtils.isPayment()) {
            listener.actionRemote()
            return
        }
        // Read before launching, so the coroutine uses the values from the moment of the press.
        val userSession = SharedPrefsUtil.getInstance().userSession
        val numberClickToShowIapSale = SharedPrefsUtil.getInstance().numberClickToShowIapSale
        lifecycleScope.launch {
            if (userSession != 0L) {
                // The discount screen appears once while showPremiumSale stays false. The
                // coroutine then suspends on premiumDiscountChannel until a value is sent, and
                // only after that does it reach the reward check below.
                if (showPremiumSale) {
                    showPremiumDiscount()
                    showPremiumSale = false
                    //waiting premium sale dismiss
                    ChannelGlobal.premiumDiscountChannel.receive()
                }
            } else {
                if (!SharedPrefsUtil.getInstance().enableLockRemote) {
                    // Identity comparison on enum constants. Both flags become true for VIP_USUAL
                    // and are cleared for every other press.
                    isButtonCH = Button.VIP_USUAL === button
                    isButtonVolume = Button.VIP_USUAL === button

                    if (isTier3) {
                        checkShowScripTier3(button, listener)
                    } else {
                        checkShowScripTier1(button, listener)
                    }
                    // The tier methods settle the action themselves, so the reward-dialog step at
                    // the end is skipped.
                    return@launch
                } else {
                    // numberShowIapDefault starts at 1, so with numberClickToShowIapSale 2 the
                    // first two presses only open the default premium screen. The third press
                    // reaches the discount screen and then the reward check.
                    if (numberShowIapDefault <= numberClickToShowIapSale) {
                        numberShowIapDefault++
                        showPremiumDefault()
                        return@launch
                    } else {
                        if (showPremiumSale) {
                            showPremiumDiscount()
                            showPremiumSale = false
                            //waiting premium sale dismiss
                            ChannelGlobal.premiumDiscountChannel.receive()
                        }
                    }
                }
            }
            // If the user has paid meanwhile, or showReward was already cleared by
            // showRewardAdsInternal, the action runs directly with no dialog.
            if (IapUtils.isPayment() || !SharedPrefsUtil.getInstance().showReward) {
                listener.actionRemote()
            } else {
                showDialogReward(listener)
            }
        }
    }

    /**
     * Offers a reward ad or the premium sale for one press. Watching shows a ready ad, or loads
     * one behind a loading dialog and reports a load failure with a toast. closeDialog does
     * nothing, so dismissing the dialog drops the press.
     */
    fun showDialogReward(listener: RemoteListener) {
        val dialog = RewardAdsDialog.newInstance()
        dialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
            override fun openWatch() {
                // show reward ads
                lifecycleScope.launch {
                    if (IKSdkController.isRewardAdReadyAsync()) {
                        this@BaseRemoteFragment.showRewardAdsInternal(listener)
                    } else {
                        showLoadingDialog()
                        loadRewardAd("inapp", object : IKLoadAdListener {
                            override fun onAdLoaded() {
                                closeLoadingDialog()
                                this@BaseRemoteFragment.showRewardAdsInternal(listener)
                            }

                            override fun onAdLoadFail(error: IKAdError) {
                                closeLoadingDialog()
                                // The toast is posted through runOnUiThread and skipped when the
                                // fragment has no activity.
                                getActivity()?.runOnUiThread {
                                    Toast.makeText(
                                        getActivity(),
                                        getString(R.string.error_reward_ads),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        })
                    }
                }
            }

            override fun openPremium() {
                //show premium sale
                dialog.dismiss()
                val intent = Intent(getActivity(), PremiumSaleActivity::class.java)
                startActivity(intent)
            }

            override fun closeDialog() {
            }
        })
        dialog.show(getActivity()?.supportFragmentManager)
    }

    /**
     * Runs the action on dismissal whether or not onAdsRewarded fired, then clears showReward so
     * later old-script presses skip the reward dialog.
     */
    fun showRewardAdsInternal(listener: RemoteListener) {
        rewardAds.showAd(getActivity(), "inapp", object : IKShowRewardAdListener {
            override fun onAdsRewarded() {
            }

            override fun onAdsDismiss() {
                listener.actionRemote()
                SharedPrefsUtil.getInstance().showReward = false
            }

            override fun onAdsShowFail(error: IKAdError) {
                // Errors from the toast, such as getString on a detached fragment, are swallowed
                // so a failed show does not crash.
                try {
                    Toast.makeText(
                        getActivity(),
                        getString(R.string.error_reward_ads),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Throwable) {
                }
            }
        })
    }

    /**
     * Passes straight to the injected reward ad. The callback may be null for a load with no
     * follow-up.
     */
    fun loadRewardAd(screen: String, callback: IKLoadAdListener? = null) {
        rewardAds.loadAd(screen, callback)
    }

    /**
     * Opens the default premium screen: the Noel variant first, otherwise the new or old layout
     * chosen by enableIapNew, tagged with the remote screen.
     */
    fun showPremiumDefault() {
        val intent: Intent
        if (SharedPrefsUtil.getInstance().isNoelEnable) {
            intent = Intent(getActivity(), PremiumNoelDefaultActivity::class.java)
        } else {
            if (SharedPrefsUtil.getInstance().enableIapNew) {
                intent = Intent(getActivity(), PremiumTestActivity::class.java)
            } else {
                intent = Intent(getActivity(), PremiumActivity::class.java)
            }
        }
        intent.putExtra("KEY_TO_IAP", Const.REMOTE_SCREEN)
        startActivity(intent)
    }

    /**
     * Opens the discount screen and sets isFromPremium, which the new script reads to switch VIP
     * presses to the reward dialog.
     */
    fun showPremiumDiscount() {
        val intent: Intent
        if (SharedPrefsUtil.getInstance().isNoelEnable) {
            intent = Intent(getActivity(), PremiumNoelSaleActivity::class.java)
        } else {
            intent = Intent(getActivity(), PremiumDiscountActivity::class.java)
        }
        intent.putExtra("KEY_TO_IAP", Const.REMOTE_SCREEN)
        isFromPremium = true
        startActivity(intent)
    }


    /**
     * Users not classed as no-pay go to premium on VIP presses and whenever a counter reaches its
     * threshold. No-pay users get reward ads at the same thresholds. Counters increment before the
     * check, so with numberAdsRemoteUnusual 3 the third unusual press is gated.
     */
    protected fun checkShowScripTier1(button: Button, listener: RemoteListener) {
        try {
            if (!UserLifeCycle.isUserNoPay()) {
                when (button) {
                    Button.VIP_UNUSUAL, Button.VIP_USUAL -> gotoPremium()
                    Button.USUAL -> {
                        numberClickUsual++
                        if (numberClickUsual >= numberAdsRemote) {
                            gotoPremium()
                            numberClickUnusual = 0
                            numberClickUsual = 0
                        } else {
                            listener.actionRemote()
                        }
                    }

                    else -> {
                        numberClickUnusual++
                        if (numberClickUnusual >= numberAdsRemoteUnusual) {
                            gotoPremium()
                            numberClickUnusual = 0
                            numberClickUsual = 0
                        } else {
                            listener.actionRemote()
                        }
                    }
                }
                return
            }
            // Once a reward has been shown for a VIP_USUAL press, further VIP_USUAL presses use
            // the usual counter instead of asking for a reward each time.
            if ((isButtonCH) && this.isButtonCHReward) {
                numberClickUsual++
                if (numberClickUsual >= numberAdsRemote) {
                    // Counters are cleared and the action runs only after the ad was shown and
                    // dismissed. Declining leaves the counter at or above its threshold, so the
                    // next press prompts again.
                    showRewardAds(object : RemoteListener {
                        override fun actionRemote() {
                            numberClickUnusual = 0
                            numberClickUsual = 0
                            listener.actionRemote()
                        }
                    })
                } else {
                    listener.actionRemote()
                }
            } else if (this.isButtonVolumeReward && this.isButtonVolume) {
                numberClickUsual++
                if (numberClickUsual >= numberAdsRemote) {
                    showRewardAds(object : RemoteListener {
                        override fun actionRemote() {
                            numberClickUnusual = 0
                            numberClickUsual = 0
                            listener.actionRemote()
                        }
                    })
                } else {
                    listener.actionRemote()
                }
            } else {
                when (button) {
                    // VIP presses without the reward flags always ask for a reward before acting.
                    Button.VIP_UNUSUAL, Button.VIP_USUAL -> showRewardDialogWithRemote(listener)
                    Button.USUAL -> {
                        numberClickUsual++
                        if (numberClickUsual >= numberAdsRemote) {
                            showRewardAds(object : RemoteListener {
                                override fun actionRemote() {
                                    numberClickUnusual = 0
                                    numberClickUsual = 0
                                    listener.actionRemote()
                                }
                            })
                        } else {
                            listener.actionRemote()
                        }
                    }

                    else -> {
                        numberClickUnusual++
                        if (numberClickUnusual >= numberAdsRemoteUnusual) {
                            showRewardAds(object : RemoteListener {
                                override fun actionRemote() {
                                    numberClickUnusual = 0
                                    numberClickUsual = 0
                                    listener.actionRemote()
                                }
                            })
                        } else {
                            listener.actionRemote()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the no-pay half of the tier-1 rules to every user, with no premium redirect. Here
     * the action runs before the counters are cleared.
     */
    protected fun checkShowScripTier3(button: Button, listener: RemoteListener) {
        try {
            if ((isButtonCH) && this.isButtonCHReward) {
                numberClickUsual++
                if (numberClickUsual >= numberAdsRemote) {
                    showRewardAds(object : RemoteListener {
                        override fun actionRemote() {
                            listener.actionRemote()
                            numberClickUnusual = 0
                            numberClickUsual = 0
                        }
                    })
                } else {
                    listener.actionRemote()
                }
            } else if (this.isButtonVolumeReward && this.isButtonVolume) {
                numberClickUsual++
                if (numberClickUsual >= numberAdsRemote) {
                    showRewardAds(object : RemoteListener {
                        override fun actionRemote() {
                            listener.actionRemote()
                            numberClickUnusual = 0
                            numberClickUsual = 0
                        }
                    })
                } else {
                    listener.actionRemote()
                }
            } else {
                when (button) {
                    Button.VIP_UNUSUAL, Button.VIP_USUAL -> showRewardDialogWithRemote(listener)
                    Button.USUAL -> {
                        numberClickUsual++
                        if (numberClickUsual >= numberAdsRemote) {
                            showRewardAds(object : RemoteListener {
                                override fun actionRemote() {
                                    listener.actionRemote()
                                    numberClickUnusual = 0
                                    numberClickUsual = 0
                                }
                            })
                        } else {
                            listener.actionRemote()
                        }
                    }

                    else -> {
                        numberClickUnusual++
                        if (numberClickUnusual >= numberAdsRemoteUnusual) {
                            showRewardAds(object : RemoteListener {
                                override fun actionRemote() {
                                    listener.actionRemote()
                                    numberClickUnusual = 0
                                    numberClickUsual = 0
                                }
                            })
                        } else {
                            listener.actionRemote()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the caller's listener so VIP presses go through showRewardAds unchanged.
     */
    private fun showRewardDialogWithRemote(listener: RemoteListener) {
        showRewardAds(object : RemoteListener {
            override fun actionRemote() {
                listener.actionRemote()
            }
        })
    }

    /**
     * Watching shows a ready ad, or loads one behind a loading dialog. The action runs on
     * dismissal only if onAdsShowed fired, and that show also unlocks the remote on the controller
     * and sets the reward flags for channel or volume presses. Closing records a cancel for
     * isUserNoPay1 users, and the premium button opens the sale screen for this screen.
     */
    private fun showRewardAds(listener: RemoteListener?) {
        if (getActivity() == null) {
            return
        }
        isRewarded = false

        val dialog = RewardAdsDialog.newInstance(true)

        dialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
            override fun openWatch() {
                val showListener = object : IKShowRewardAdListener {
                    override fun onAdsShowed() {
                        if (isButtonVolume) {
                            this@BaseRemoteFragment.isButtonVolumeReward = true
                        }
                        if (isButtonCH) {
                            this@BaseRemoteFragment.isButtonCHReward = true
                        }
                        // Shared controller flag that the new script checks to skip all gating.
                        TVConnectController.getInstance().isRewardRemote = true
                        this@BaseRemoteFragment.isRewarded = true
                        // The reward count is recorded only for users in the isUserNoPay1 group.
                        if (UserLifeCycle.isUserNoPay1()) {
                            SharedPrefsUtil.getInstance().setNumberReward()
                        }
                    }
                    override fun onAdsDismiss() {
                        if (this@BaseRemoteFragment.isRewarded) {
                            listener?.actionRemote()
                        }
                    }
                    override fun onAdsShowFail(error: IKAdError) {
                        Toast.makeText(
                            getActivity(),
                            getString(R.string.error_reward_ads),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    override fun onAdsRewarded() {
                    }
                    override fun onAdsShowTimeout() {
                    }
                }
                lifecycleScope.launch {
                    if (IKSdkController.isRewardAdReadyAsync()) {
                        this@BaseRemoteFragment.showNormalRewardAds("inapp", showListener)
                    } else {
                        showLoadingDialog()
                        loadRewardAd("inapp", object : IKLoadAdListener {
                            override fun onAdLoaded() {
                                closeLoadingDialog()
                                this@BaseRemoteFragment.showNormalRewardAds("inapp", showListener)
                            }

                            override fun onAdLoadFail(error: IKAdError) {
                                closeLoadingDialog()
                                getActivity()?.runOnUiThread {
                                    Toast.makeText(getActivity(), getString(R.string.error_reward_ads), Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                }
            }

            override fun openPremium() {
                goToPremiumSale(screenName())
            }

            override fun closeDialog() {
                if (UserLifeCycle.isUserNoPay1()) {
                    SharedPrefsUtil.getInstance().setNumberRewardCancel()
                }
            }
        })
        dialog.show(getActivity()?.supportFragmentManager)
    }

    /**
     * Opens the connect screen only when the host activity exists and is not finishing, logging
     * which screen asked.
     */
    fun startConnect() {
        if (getActivity() == null) return
        val activity: Activity? = getActivity()
        if (activity == null || activity.isFinishing) {
            return
        }
        FirebaseTracking.connectFrom(getActivity(), screenName())
        startActivity(Intent(getActivity(), ConnectActivity::class.java))
    }

    // change script remote action to view  listener
    fun View.setActionScriptListener(
        button: Button = Button.VIP_USUAL,
        buttonNew: ButtonNew = ButtonNew.VIP_UNUSUAL,
        onClick: () -> Unit
    ) {
        // Wraps a view click so the caller's block runs only through checkShowScrip. The defaults
        // treat the view as a VIP button in both scripts.
        onClick {
            checkShowScrip(button, buttonNew,
                object : RemoteListener {
                    override fun actionRemote() {
                        onClick.invoke()
                    }
                })
        }
    }

    companion object {
        /**
         * Milliseconds the new script waits before showing the reward dialog.
         */
        private const val TIME_DELAY_SHOW_REWARD = 200L

        /**
         * Minimum milliseconds between accepted presses in checkShowScripWithTimeBounce.
         */
        private const val BUTTON_CLICK_TIME_BOUNCE = 1000L
    }
}
