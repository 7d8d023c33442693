package com.norbedex.cast.ui.splash

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.language.LanguageFirstActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.new_intro2.WelcomeActivity
import com.norbedex.cast.ui.new_intro3.NewIntro3Activity
import com.norbedex.cast.ui.new_intro3.TurnOnTVBottomSheetDialog
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The splash routing from the launcher, for each kind of user, and the way on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    private val driver = AppDriver()

    /** The remote config read at the splash is process-wide: closing the driver restores the app's defaults. */
    @After
    fun tearDown() = driver.close()

    private fun launchUntilLeftSplash() =
        driver.apply { launch() }.run(SPLASH_MS) { it !is SplashActivity }

    @Test
    fun firstSessionOpensTheIntro() {
        assertTrue(launchUntilLeftSplash() is WelcomeActivity)
    }

    private fun setRemoteConfig(key: String, value: String) {
        // The app's start sets the in-app defaults; this test's value is set once that is done.
        val deadline = System.currentTimeMillis() + 5_000
        while (RemoteConfigRepository.adDataRepository.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        RemoteConfigRepository.lastTimeGetConfig = 0L
        synchronized(RemoteConfigRepository.remoteConfigValues) { RemoteConfigRepository.remoteConfigValues.clear() }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(key to value))
    }

    @Test
    fun introTypeThreeFromRemoteConfigOpensTheThirdIntro() {
        setRemoteConfig("intro_type", "3")
        assertTrue(launchUntilLeftSplash() is NewIntro3Activity)
    }

    /** With no TV found, the device page moves on to the premium page by itself. */
    @Test
    fun thirdIntroWithNoTvMovesOnToThePremiumPage() {
        setRemoteConfig("intro_type", "3")
        val intro = launchUntilLeftSplash() as NewIntro3Activity
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        intro.findViewById<View>(R.id.btnNext).performClick()
        val sheet = { intro.supportFragmentManager.findFragmentByTag(TurnOnTVBottomSheetDialog::class.java.name) }
        driver.run(5_000) { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.btnOk).performClick()
        driver.run(10_000) { pager.currentItem == 4 }
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun languageFirstFromRemoteConfigShowsThePickerBeforeTheIntro() {
        setRemoteConfig("language_first", "true")
        assertTrue(launchUntilLeftSplash() is LanguageFirstActivity)
    }

    @Test
    fun returningUnpaidUserGetsTheSaleScreen() {
        SharedPrefsUtil.getInstance().setUserSession(1)
        assertTrue(launchUntilLeftSplash() is PremiumDiscountActivity)
    }

    @Test
    fun paidUserGoesStraightToMain() {
        IapUtils.setPayment(true)
        assertTrue(launchUntilLeftSplash() is MainActivity)
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), driver.reached.map { it.javaClass })
    }

    @Test
    fun closingTheSaleScreenShowsTheRemoteTab() {
        SharedPrefsUtil.getInstance().setUserSession(1)
        val sale = launchUntilLeftSplash() as PremiumDiscountActivity
        sale.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
        val main = driver.run(SPLASH_MS) { it is MainActivity } as FragmentActivity
        assertEquals(0, main.findViewById<ViewPager2>(R.id.vpHome).currentItem)
        val page = main.supportFragmentManager.findFragmentByTag("f0")!!
        assertEquals("NorbeDexFragment", page.javaClass.simpleName)
        assertTrue(page.isResumed)
    }

    private companion object {
        const val SPLASH_MS = 15_000L
    }
}
