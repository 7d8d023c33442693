/*
 * Runs the app's launch screen: it records launch tracking, subscribes to messaging topics, sets
 * up dynamic shortcuts and loads a splash ad, then routes the user to intro, premium or main
 * screens. setupData does the side effects synchronously, then a lifecycleScope coroutine waits
 * for the ad to close or for a fixed delay. After that wait it branches on the notification
 * origin, payment status, session count and stored intro type. In the chained branches each goto
 * helper starts an activity and then suspends on a ChannelGlobal channel until a value arrives, so
 * the screens open strictly in order while the splash stays underneath until something calls
 * finish.
 */
package com.norbedex.cast.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.splash.IKSplashAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivitySplashAllBinding
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.helper.base.BaseActivityNew
import com.norbedex.cast.helper.base.loadingIoAnim
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.PremiumOnboardingActivity
import com.norbedex.cast.ui.iap.PremiumTrialActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelOnboardActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelSaleActivity
import com.norbedex.cast.ui.intro.IntroActivity
import com.norbedex.cast.ui.new_intro.NewIntroActivity
import com.norbedex.cast.ui.new_intro2.OnboardSelectDeviceActivity
import com.norbedex.cast.ui.new_intro2.WelcomeActivity
import com.norbedex.cast.ui.new_intro3.NewIntro3Activity
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.ContextUtilsLanguage
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.getInternetStatus
import com.norbedex.cast.utils.segmentation.SegmentData
import com.norbedex.cast.utils.shortcut.ShortcutUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivityNew<ActivitySplashAllBinding>() {

    companion object {
        /**
         * Milliseconds waited instead of the splash ad when enableAdsStart returns false, so 4000
         * means four seconds.
         */
        const val TIME_DELAY = 4000L
        /**
         * Only a user session equal to this value reaches the language or intro flow; any other
         * value takes the premium sale path.
         */
        const val FIRST_SESSION = 0L
    }

    private val viewModel by viewModels<SplashViewModel>()
    /**
     * The same instance loads the ad in setupData and later shows it in showSplashAds, so the ad
     * shown is the one already loading.
     */
    private val splashAd by lazy(mode = LazyThreadSafetyMode.NONE) { IKSplashAd() }


    override fun setupData(savedInstanceState: Bundle?) {
        FirebaseTracking.trackOnCreate(this, "splash", false)
        viewModel.getRemoteConfig()
        SharedPrefsUtil.getInstance().setInternetStatus(getInternetStatus(this))
        // updateTracking fills idNotifyNew, which the routing coroutine reads after its wait.
        updateTracking()
        initShortcut()
        // Any throw while reading the network country or subscribing is swallowed, so topic setup
        // never stops the splash from routing.
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue: String? = tm.getNetworkCountryIso()

            // Topics get a prefix in subToTopic, so "all" becomes "country_code_all" and an ISO
            // value such as "vn" becomes "country_code_vn".
            subToTopic("all")
            subToTopic(countryCodeValue!!)

        } catch (ex: Throwable) {
            // Topic subscription is best-effort
        }
        // Segmentation runs in its own coroutine, so it never delays the routing below.
        if (IapUtils.isPayment()){
            lifecycleScope.launch {
                SegmentData.segmentationUser(this@SplashActivity)
            }

        }

        // Loading starts before the routing coroutine decides whether to show the ad, which gives
        // it time to be ready.
        splashAd.loadSplashScreenAd(this, null)

        lifecycleScope.launch {
            // Both paths end the wait: showSplashAds returns once the ad is dismissed, fails to
            // show or times out.
            if (viewModel.enableAdsStart()) {
                showSplashAds()
            } else {
                delay(TIME_DELAY)
            }
            // Launches from this notification source go straight to main and skip every onboarding
            // and premium screen, even for unpaid users.
            if (idNotifyNew == "ikn_sdk") {
                FirebaseTracking.logEvent(this@SplashActivity, "noti_to_main")
                goToMain()
            } else {
                if (IapUtils.isPayment()) {
                    goToMain()
                } else {
                    // A returning session shows the discount screen, waits for its channel, then
                    // opens main; a first session goes to language choice or an intro.
                    val userSession = viewModel.getUserSession()
                    if (userSession != FIRST_SESSION) {
                        showPremiumSale()
                        goToMain()
                    } else if (SharedPrefsUtil.getInstance().getLanguageFirst()) {
                        startActivity(Intent(this@SplashActivity, com.norbedex.cast.ui.dialog.language.LanguageFirstActivity::class.java))
                        finish()
                    } else {
                        val hasNewIntro = SharedPrefsUtil.getInstance().getNewIntro2()
                        val typeIntro = SharedPrefsUtil.getInstance().getTypeIntro()

                        // Types 1, 2 and 3 pick a flow directly; any other value falls back to the
                        // getNewIntro2 flag, so type 0 with the flag false shows the intro screen.
                        if (typeIntro == 1) {
                            showIntroScreen()
                        } else if (typeIntro == 2) {
                            // Each call suspends until its channel delivers, so welcome, device
                            // selection, premium onboarding and main open one after another.
                            gotoWelcome()
                            gotoOnboardSelectDevice()
                            gotoPremiumOnboarding()
                            goToMain()
                        } else if (typeIntro == 3) {
                            goToNewIntro3()
                        } else {
                            if (!hasNewIntro) {
                                showIntroScreen()
                            } else {
                                gotoWelcome()
                                gotoOnboardSelectDevice()
                                gotoPremiumOnboarding()
                                goToMain()
                            }
                        }
                    }
                }
            }
        }

        // Starts right away, while the routing coroutine is still waiting.
        handleSplashAnim(UtilApp.shouldShowVietnameseReunificationDay(this))
    }

    /**
     * Picks the alternate raw animation when the UtilApp check returns true, and plays it only
     * once loadingIoAnim invokes its callback.
     */
    private fun handleSplashAnim(isVietNam: Boolean) {
        val resSplashAnim =
            if (isVietNam) {
                R.raw.anim_logo_30475
            } else
                R.raw.anim_logo
        binding.ivIconApp.loadingIoAnim(resSplashAnim) {
            binding.ivIconApp.playAnimation()
        }
    }

    /**
     * The Noel flag is checked before the trial flag, so with both set the Noel onboarding opens.
     * After the first premiumOnboarding value it sends true on interAdsPremiumChannel only for an
     * unpaid user with splash ads disabled. A user who has paid by then returns at once; otherwise
     * it waits for a second premiumOnboarding value before the caller opens main.
     */
    private suspend fun gotoPremiumOnboarding() {
        val intent =
            if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                Intent(this, PremiumNoelOnboardActivity::class.java)
            } else if (SharedPrefsUtil.getInstance().getIsEnableTrialIap()) {
                Intent(this, PremiumTrialActivity::class.java)
            } else {
                Intent(this, PremiumOnboardingActivity::class.java)
            }

        intent.putExtra("KEY_TO_IAP", Const.SPLASH_SCREEN)
        intent.putExtra(Const.KEY_SPLASH, true)

        startActivity(intent)

        ChannelGlobal.premiumOnboarding.receive()
        ChannelGlobal.interAdsPremiumChannel.send(!IapUtils.isPayment() && !viewModel.enableAdsStart())
        // Payment is read again here because it may have changed on the premium screen.
        if (IapUtils.isPayment()) {
            return
        }
        ChannelGlobal.premiumOnboarding.receive()
    }

    private suspend fun gotoWelcome() {
        startActivity(Intent(this, WelcomeActivity::class.java))
        ChannelGlobal.welcomeChannel.receive()

    }

    private suspend fun gotoOnboardSelectDevice() {
        startActivity(Intent(this, OnboardSelectDeviceActivity::class.java))
        ChannelGlobal.onboardSelectDeviceChannel.receive()
    }

    /**
     * Builds the topic name as "country_code_" plus the key; the completion result does not change
     * any behaviour.
     */
    private fun subToTopic(keyTopic: String) {
        val s = "country_code_$keyTopic"
        FirebaseMessaging.getInstance().subscribeToTopic(
            s
        ).addOnCompleteListener {
            if (!it.isSuccessful) {
            }
        }
    }

    /**
     * A missing extra makes toString of null yield "null", so the comparison with "ikn_sdk" is
     * false and nothing throws.
     */
    private var idNotifyNew = ""
    private fun updateTracking() {

        idNotifyNew = (intent.getStringExtra("ikn_f_from") as String?).toString()
        if (idNotifyNew == "ikn_sdk") {
            FirebaseTracking.logEvent(this, "open_notification_splash")
        }
        // An intent with this flag and notify type 4 logs "notify_fcm_main" twice, once here and
        // once in the when block.
        if (intent.getBooleanExtra("TYPE_PUSH_NOTI", false)) {
            FirebaseTracking.trackNotifyNew(this, "click", "notify_fcm_main")
        }
        // Values 1 to 5 map to tracking labels; the default 0 and any other value log nothing.
        when (intent.getIntExtra(Const.KEY_CLICK_NOTIFY, 0)) {
            1 -> {
                FirebaseTracking.trackNotifyNew(this, "click", "notify_daily_connect")
            }

            2 -> {
                FirebaseTracking.trackNotifyNew(this, "click", "notify_remind_connect")
            }

            3 -> {
                FirebaseTracking.trackNotifyNew(this, "click", "notify_private_listener")
            }

            4 -> {
                FirebaseTracking.trackNotifyNew(this, "click", "notify_fcm_main")
            }

            5 -> {
                FirebaseTracking.trackNotifyNew(this, "click", "notify_sale")
            }
        }
    }

    /**
     * Without pin support no shortcut is touched. With it, the gift shortcut is added for unpaid
     * users and removed for paid ones, and the other three are always added.
     */
    private fun initShortcut() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            return
        }
        if (!IapUtils.isPayment()) {
            ShortcutUtil.createDynamicShortcutGift(this)
        } else {
            ShortcutUtil.removeDynamicShortcutGift(this)
        }
        ShortcutUtil.createDynamicFaqs(this)
        ShortcutUtil.createDynamicShortcutMirror(this)
        ShortcutUtil.createDynamicShortcutWeb(this)
    }

    override fun onInflateView(inflater: LayoutInflater): ActivitySplashAllBinding {
        return ActivitySplashAllBinding.inflate(inflater)
    }

    /**
     * Applies the stored language to the incoming context after super; a null context skips it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        newBase?.let {
            val keyLanguage = SharedPrefsUtil.getInstance().getKeyLanguage()
            ContextUtilsLanguage.updateLocale(newBase, keyLanguage!!)
        }
    }

    /**
     * Turns the ad's callback listener into a suspend call. Each callback resumes only while the
     * continuation is active, so a second callback or a cancelled coroutine does not resume it
     * again.
     */
    private suspend fun showSplashAds() = suspendCancellableCoroutine<Unit> { cont ->
        lifecycleScope.launch {

            splashAd.showSplashScreenAd(
                this@SplashActivity, object : IKShowAdListener {
                    override fun onAdsDismiss() {
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }


                    override fun onAdsShowFail(error: IKAdError) {
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }


                    override fun onAdsShowTimeout() {
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }
                }
            )
        }
    }


    /**
     * getNewIntro chooses between the two intro screens; finish removes the splash so Back does
     * not return to it.
     */
    private fun showIntroScreen() {
        val intent =
            if (SharedPrefsUtil.getInstance().getNewIntro()) Intent(
                this@SplashActivity,
                NewIntroActivity::class.java
            )
            else Intent(this@SplashActivity, IntroActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun goToNewIntro3() {
        val intent =
            Intent(this@SplashActivity, NewIntro3Activity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Tracks the splash as the purchase source, prefers the Noel sale screen when that flag is on,
     * and suspends until premiumDiscountChannel delivers.
     */
    private suspend fun showPremiumSale() {
        FirebaseTracking.trackPurchaseFrom(this, "screen_splash", "premium_discount")
        val intent =
            if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                Intent(this, PremiumNoelSaleActivity::class.java)
            } else {
                Intent(this, PremiumDiscountActivity::class.java)
            }
        intent.putExtra("KEY_TO_IAP", Const.SPLASH_SCREEN)
        intent.putExtra(Const.KEY_SPLASH, true)

        startActivity(intent)
        ChannelGlobal.premiumDiscountChannel.receive()
    }

    /**
     * Ends every flow that reaches main by finishing the splash.
     */
    private fun goToMain() {
        val intentMain = Intent(this, MainActivity::class.java)
        startActivity(intentMain)
        finish()
    }
}
