/*
 * Checks which screen SplashActivity hands over to for each kind of user. The inputs are the
 * session count in SharedPrefsUtil, the paid flag in IapUtils, and remote config keys such as
 * intro_type, new_intro and language_first. Each test launches through AppDriver and runs until
 * the current activity is no longer the splash, then checks that activity's type or drives it
 * further with clicks and Robolectric shadows. Remote values are written as Firebase Remote Config
 * defaults only after the app's start has filled adDataRepository and the repository's cached
 * values have been cleared.
 */
package com.norbedex.cast.ui.splash

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.language.LanguageFirstActivity
import com.norbedex.cast.ui.intro.IntroActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.new_intro.NewIntroActivity
import com.norbedex.cast.ui.new_intro2.WelcomeActivity
import com.norbedex.cast.ui.new_intro3.NewIntro3Activity
import com.norbedex.cast.ui.new_intro3.TurnOnTVBottomSheetDialog
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import standin.StandInTv

/** The splash routing from the launcher, for each kind of user, and the way on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    private val driver = AppDriver()

    /** The remote config read at the splash is process-wide: closing the driver restores the app's defaults. */
    @After
    fun tearDown() = driver.close()

    /**
     * Launches the app and runs it for up to SPLASH_MS until the current activity is anything but
     * SplashActivity; the activity run returns is what each test checks or casts.
     */
    private fun launchUntilLeftSplash() =
        driver.apply { launch() }.run(SPLASH_MS) { it !is SplashActivity }

    @Test
    fun firstSessionOpensTheIntro() {
        // With no session set and no payment, the first launch lands on WelcomeActivity.
        assertTrue(launchUntilLeftSplash() is WelcomeActivity)
    }

    /** The app's start sets the in-app defaults; a test's remote values are set once that is done. */
    private fun setRemoteConfig(values: Map<String, String>) {
        // Idles the main looper every 20 ms so posted start-up work can run, for at most 5 s; on
        // timeout it carries on and writes the values anyway.
        val deadline = System.currentTimeMillis() + 5_000
        while (RemoteConfigRepository.adDataRepository.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Zeroing the last fetch time and clearing the cached values, synchronized on that map,
        // keeps the repository from answering with what it read before.
        RemoteConfigRepository.lastTimeGetConfig = 0L
        synchronized(RemoteConfigRepository.remoteConfigValues) { RemoteConfigRepository.remoteConfigValues.clear() }
        // Test values go in as defaults, so they apply without any fetch from the network.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
    }

    @Test
    fun introTypeThreeFromRemoteConfigOpensTheThirdIntro() {
        setRemoteConfig(mapOf("intro_type" to "3"))
        assertTrue(launchUntilLeftSplash() is NewIntro3Activity)
    }

    /** With no TV on (the stand-in TV not running), the device page moves on to the premium page by itself. */
    @Test
    fun thirdIntroWithNoTvMovesOnToThePremiumPage() {
        setRemoteConfig(mapOf("intro_type" to "3"))
        val intro = launchUntilLeftSplash() as NewIntro3Activity
        val connectivity = intro.getSystemService(ConnectivityManager::class.java)
        // Fires onAvailable on every registered network callback, as if the phone had joined a
        // network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        intro.findViewById<View>(R.id.btnNext).performClick()
        // A lambda rather than a value, so each call looks the sheet up again after the driver has
        // run.
        val sheet = { intro.supportFragmentManager.findFragmentByTag(TurnOnTVBottomSheetDialog::class.java.name) }
        // Waits until the sheet's view exists before its OK button is looked up.
        driver.run(5_000) { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.btnOk).performClick()
        // Runs for up to 10 s with no further clicks; the assert after it reports if page 4 was
        // never reached.
        driver.run(10_000) { pager.currentItem == 4 }
        assertEquals(4, pager.currentItem)
    }

    /** Back on the third intro goes on like Next, and the intro stays open. */
    @Test
    fun backOnTheThirdIntroMovesToTheNextPage() {
        setRemoteConfig(mapOf("intro_type" to "3"))
        val intro = launchUntilLeftSplash() as NewIntro3Activity
        // Back is pressed straight on the activity; the checks below need it neither finishing nor
        // still on page 0.
        intro.onBackPressed()
        driver.run(500)
        assertFalse(intro.isFinishing)
        assertTrue(intro.findViewById<ViewPager2>(R.id.viewPager).currentItem >= 1)
    }

    /** Past the first intro's last slide and its ad, the next screen opens and the intro closes: back from it leaves the intro behind. */
    @Test
    fun firstIntroClosesWhenItsNextScreenOpens() {
        setRemoteConfig(mapOf("intro_type" to "1", "new_intro" to "false"))
        val intro = launchUntilLeftSplash() as IntroActivity
        // Three Next clicks, each followed by 500 ms, pass the slides; the run after them waits
        // out the ad for PremiumActivity.
        repeat(3) { intro.findViewById<View>(R.id.tvNext).performClick(); driver.run(500) }
        driver.run(SPLASH_MS) { it is PremiumActivity }
        assertTrue(driver.current is PremiumActivity)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun languageFirstFromRemoteConfigShowsThePickerBeforeTheIntro() {
        setRemoteConfig(mapOf("language_first" to "true"))
        assertTrue(launchUntilLeftSplash() is LanguageFirstActivity)
    }

    @Test
    fun newIntroListsTheDiscoveredTvsAndConnectsThePickedOne() {
        // Started only for this test, whose discovery setting points at 127.0.0.1.
        val tv = StandInTv.start()
        try {
            System.setProperty(DiscoveryManager.SETTING, "Roku@127.0.0.1/Living Room Roku,webOS TV@127.0.0.1/LG Stand-in/LG")
            DiscoveryManager.destroy()
            setRemoteConfig(mapOf("intro_type" to "1", "new_intro" to "true"))
            val intro = launchUntilLeftSplash() as NewIntroActivity
            // The phone is on a network: the intro's network callback starts listening to discovery.
            val connectivity = intro.getSystemService(ConnectivityManager::class.java)
            // Each registered network callback is told a network is available.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            val next = intro.findViewById<View>(R.id.btnNext)
            // Two Next clicks, with a second of running after each, reach the page whose fragment
            // ViewPager2 tags f2, the device list.
            repeat(2) { next.performClick(); driver.run(1_000) }
            val list = intro.supportFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.rcvList)
            // One row per entry in the setting, so two rows.
            driver.run(SPLASH_MS) { list.childCount == 2 }
            assertEquals(2, list.childCount)

            // Row 1 is the second entry; Next then connects it, and its friendly name is checked
            // below.
            list.getChildAt(1).performClick()
            next.performClick()
            driver.run(SPLASH_MS) { TVConnectController.getInstance().connectableDevice != null }
            assertEquals("LG Stand-in", TVConnectController.getInstance().connectableDevice?.friendlyName)
        } finally {
            // Runs even when an assert fails, so later tests neither reach this TV nor discover
            // these entries.
            tv.stop()
            System.clearProperty(DiscoveryManager.SETTING)
        }
    }

    @Test
    fun returningUnpaidUserGetsTheSaleScreen() {
        // A session count of 1 marks a returning user; unpaid, the splash sends them to the sale
        // screen.
        SharedPrefsUtil.getInstance().setUserSession(1)
        assertTrue(launchUntilLeftSplash() is PremiumDiscountActivity)
    }

    @Test
    fun paidUserGoesStraightToMain() {
        IapUtils.setPayment(true)
        assertTrue(launchUntilLeftSplash() is MainActivity)
        // reached holds just the splash and main, so no other screen opened between them.
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), driver.reached.map { it.javaClass })
    }

    @Test
    fun closingTheSaleScreenShowsTheRemoteTab() {
        SharedPrefsUtil.getInstance().setUserSession(1)
        val sale = launchUntilLeftSplash() as PremiumDiscountActivity
        // The sale screen's exit control leads on to MainActivity.
        sale.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
        val main = driver.run(SPLASH_MS) { it is MainActivity } as FragmentActivity
        // Page 0 of vpHome is the remote tab.
        assertEquals(0, main.findViewById<ViewPager2>(R.id.vpHome).currentItem)
        // ViewPager2 tags the fragment for page 0 as f0.
        val page = main.supportFragmentManager.findFragmentByTag("f0")!!
        assertEquals("NorbeDexFragment", page.javaClass.simpleName)
        // Resumed shows the tab page is the one on screen, not just created.
        assertTrue(page.isResumed)
    }

    private companion object {
        /**
         * Upper bound for runs that cross the splash or an intro's ad.
         */
        const val SPLASH_MS = 15_000L
    }
}
