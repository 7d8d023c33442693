/*
 * Runs the shipped app from its launcher through AppDriver, with billing unpaid, and checks where
 * its ads appear. Full-screen ads are found among Robolectric's shown dialogs by their host
 * activity and their placeholder background colour. Inline ads are found by counting
 * IkmWidgetAdView widgets that have a child. Tests move the app with clicks and driver.run, which
 * waits up to a time for a condition on the current activity, or simply for that time. Some tests
 * plant configs in ThrottledCache or ConsentRepository and restore them in finally, and tearDown
 * closes the driver.
 */
package com.dortalor.sdk.ik_sdk

import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.ads4.resetInterstitials
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.norbedex.cast.utils.SharedPrefsUtil
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.ExitAppDialog
import com.norbedex.cast.ui.tablayout.cast.HomeCastFragment
import com.norbedex.cast.ui.tablayout.channel.ChannelFragment
import com.norbedex.cast.ui.dialog.RewardAdsDialog
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInAdScreen
import standin.StandInTv

/** The ads as shipped (res/xml config, unpaid billing stand-in), from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ShippedAdsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /** A full-screen stand-in ad (a dialog) was shown over an activity of [type]. */
    private fun adShownOver(type: Class<*>) = ShadowDialog.getShownDialogs().any {
        // The dialog's context wraps the activity it was shown over, so its baseContext tells
        // which screen the ad covered. The content's first child having
        // StandInAdScreen.PLACEHOLDER_COLOR as its background marks the dialog as an ad rather
        // than some other dialog.
        type.isInstance((it.context as? ContextWrapper)?.baseContext) &&
            (it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.background as? ColorDrawable)?.color == StandInAdScreen.PLACEHOLDER_COLOR
    }

    /**
     * Counts IkmWidgetAdView nodes that have at least one child, depth first. A filled widget is
     * not searched further, so widgets nested inside it are not counted.
     */
    private fun widgetsWithAd(root: View): Int = when {
        root is IkmWidgetAdView && root.childCount > 0 -> 1
        root is ViewGroup -> (0 until root.childCount).sumOf { widgetsWithAd(root.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun splashShowsItsAdOnAFirstAndAReturningStartAndItsRevenueIsTracked() {
        driver.launch()
        // Waits up to 15 s for the current activity to stop being the splash, giving its ad time
        // to show.
        driver.run(15_000) { it !is SplashActivity }
        assertTrue(adShownOver(SplashActivity::class.java))
        val events = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).loggedEvents
        // The ad's revenue is recorded twice: as a paid_ad_impression event in Firebase and as an
        // Adjust ad revenue entry.
        assertTrue(events.any { it.name == "paid_ad_impression" })
        assertTrue(Adjust.getTrackedAdRevenues().isNotEmpty())

        // Cleared so the next check sees only the dialogs from the returning start.
        ShadowDialog.reset()
        // A second AppDriver runs a returning start through to the main screen.
        AppDriver().unpaidMain()
        assertTrue(adShownOver(SplashActivity::class.java))
        // After the app's start the key reads 5, unlike the 3 that IKSdkControllerTest sets as its
        // own default.
        assertEquals(5L, runBlocking { IKSdkController.getRemoteConfigData() }["number_ads_tab"]?.getLong())
    }

    @Test
    fun fifthTabTapShowsTheInterstitialThenTheTab() {
        val main = driver.unpaidMain()
        ShadowDialog.reset()
        // Five tab taps, ending with Channels again; after each tap, the loop waits up to 5 s for
        // an interstitial and moves on if none has shown.
        for (tab in listOf(R.id.llChannel, R.id.llCast, R.id.llSettings, R.id.llRemote, R.id.llChannel)) {
            main.findViewById<View>(tab).performClick()
            driver.run(5_000) { adShownOver(MainActivity::class.java) }
        }
        // A final 3 s lets the fifth tap's ad and the tab switch finish.
        driver.run(3_000)
        assertTrue(adShownOver(MainActivity::class.java))
        // Page 1 is where the last tap, llChannel, leads, so the tab still opens after the ad.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vpHome).currentItem)
    }

    @Test
    fun mainAndExitDialogNativeSlotsShowTheAd() {
        val main = driver.unpaidMain()
        driver.run(3_000)
        // The decor view holds the whole window, so every native slot on the main screen is
        // counted.
        assertTrue(widgetsWithAd(main.window.decorView) > 0)
        // Back on the main screen opens ExitAppDialog, which is then the latest dialog shown.
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitAppDialog
        driver.run(3_000)
        assertTrue(widgetsWithAd(dialog.window!!.decorView) > 0)
    }

    @Test
    fun gatedRemoteKeysRewardDialogShowsTheRewardedAdThenRunsTheKey() {
        // The TV is started before the app and stopped in finally, even when an assert fails.
        val tv = StandInTv.start()
        try {
            val main = driver.unpaidMain()
            DiscoveryManager.destroy()
            // The first compatible device is connected and set as the app's device, so the remote
            // tab shows its home key.
            val roku = DiscoveryManager.getInstance().compatibleDevices.values.first()
            roku.connect()
            driver.run(3_000) { roku.isConnected }
            TVConnectController.getInstance().connectableDevice = roku
            main.findViewById<View>(R.id.llRemote).performClick()
            driver.run(3_000) { it.findViewById<View>(R.id.ivRokuHome) != null }
            main.findViewById<View>(R.id.ivRokuHome).performClick()
            // The home key first opens the premium offer; closing it brings up RewardAdsDialog.
            driver.run(5_000) { it is PremiumDiscountActivity }!!.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
            driver.run(3_000) { m -> (m as? MainActivity)?.supportFragmentManager?.fragments?.any { it is RewardAdsDialog } == true }
            // Reset here, so only the rewarded ad's dialog can match below.
            ShadowDialog.reset()
            val reward = main.supportFragmentManager.fragments.filterIsInstance<RewardAdsDialog>().single()
            reward.dialog!!.findViewById<View>(R.id.llWatchAds).performClick()
            driver.run(3_000)
            assertTrue(adShownOver(MainActivity::class.java))
            // The key press reaches the TV after the reward, and it is sent exactly once.
            assertTrue(tv.await("POST /keypress/Home"))
            assertEquals(1, tv.count("POST /keypress/Home"))
        } finally {
            tv.stop()
        }
    }

    @Test
    fun theSdkHearsTheAppInTheForegroundAndLeavingItAndAReturnRefreshesTheExpiredAdConfig() {
        // Android starts the manifest's providers with the process; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        driver.unpaidMain()
        assertTrue(ActivityTracker.isForeground)
        // The ad config the session cached (kept 60 s, stored at no known time) has expired.
        runBlocking { WritePrefString("cache_ads_dto", """{"cacheTime":60}""") }
        // left marks when the app went to the background; any fetch before this time came from the
        // first start.
        val left = System.currentTimeMillis()
        driver.home(5_000) { !ActivityTracker.isForeground }
        assertFalse(ActivityTracker.isForeground)
        // No fetch happened between leaving the app and this check.
        assertTrue(RemoteConfigRepository.lastFetchTime < left)
        // Waits up to 5 s for the app to be in the foreground again with a fetch made after it
        // left.
        driver.run(5_000) { ActivityTracker.isForeground && RemoteConfigRepository.lastFetchTime >= left }
        assertTrue(ActivityTracker.isForeground)
        assertTrue(RemoteConfigRepository.lastFetchTime >= left)
    }

    @Test
    fun channelsAndCastTabSlotsAskedTogetherBothShowTheAd() {
        val main = driver.unpaidMain()
        // The Channels tab opens with the Cast tab beside it: their slots ask for an ad at once.
        main.findViewById<View>(R.id.llChannel).performClick()
        // Sums the filled widgets over every fragment of that class that the main activity's
        // fragment manager holds.
        fun filled(tab: Class<*>) = main.supportFragmentManager.fragments.filter { tab.isInstance(it) }.sumOf { widgetsWithAd(it.requireView()) }
        // The wait ends once each tab has exactly one filled slot.
        driver.run(10_000) { filled(ChannelFragment::class.java) == 1 && filled(HomeCastFragment::class.java) == 1 }
        assertEquals(1, filled(ChannelFragment::class.java))
        assertEquals(1, filled(HomeCastFragment::class.java))
    }

    @Test
    fun afterAFailedOpenShowTheCustomOpenAdClosesOnceItsTimeoutEndsAndTheSplashRouteGoesOn() {
        // The custom native open ad is on; neither the start's interstitial nor its open ad comes (the stand-in fails an empty unit id).
        ThrottledCache.splashCache = System.currentTimeMillis() to IKSdkCustomNCLDto(data = listOf(IKSdkCustomNCLDetailDto(screenName = "ik_native_ct_op", enable = true)))
        // One admob adapter labelled start, with an empty unit id, shared by the interstitial
        // config and the open config below.
        val none = arrayListOf(IKAdapterDto(adNetwork = "admob", enable = true, label = "start", adData = mutableListOf(IKAdUnitDto(adUnitId = "", adPriority = 1))))
        ThrottledCache.appOpenCache = System.currentTimeMillis() to IKSdkInterDto(0).apply { adapters = none }
        // Drops any interstitial already loaded, so the start has none to show.
        resetInterstitials()
        // Waited for first, so the swap below happens on a repository that is already ready.
        runBlocking { ConsentRepository.awaitReady() }
        // The private static config is swapped by reflection; the shipped value is kept in shipped
        // and put back in finally.
        val config = ConsentRepository::class.java.getDeclaredField("config").apply { isAccessible = true }
        val shipped = config.get(null)
        config.set(null, IKSdkOpenDto(0).apply { adapters = none })
        // Empties the ads each source already holds, each under its own mutex, so no earlier open
        // ad is left to show.
        runBlocking { listOf(ConsentRepository.adMob, ConsentRepository.adManager).forEach { it.mutex.withLock { it.ads.clear() } } }
        try {
            SharedPrefsUtil.getInstance().setUserSession(1)
            driver.launch()
            // The custom open ad appears as IkmOpenAdActivity within 10 s.
            val ad = driver.run(10_000) { it is IkmOpenAdActivity } as IkmOpenAdActivity
            val close = ad.findViewById<View>(com.dortalor.android.sdk.R.id.custom_close_container)
            val shown = { ad.findViewById<View>(com.dortalor.android.sdk.R.id.custom_close_btn).visibility == View.VISIBLE }
            // A tap on the close area before the timeout does nothing: the same activity stays and
            // the close button remains hidden.
            close.performClick()
            assertTrue(driver.run(1_000) === ad && !shown())
            // Another 4 s lets the timeout end, after which the close button shows.
            driver.run(4_000)
            assertTrue(shown())
            // The second tap closes the ad, and the splash route goes on to the premium offer.
            close.performClick()
            assertTrue(driver.run(5_000) { it is PremiumDiscountActivity } is PremiumDiscountActivity)
        } finally {
            // Restores the shipped config and empties both caches whether or not the test passed.
            config.set(null, shipped)
            ThrottledCache.splashCache = 0L to null
            ThrottledCache.appOpenCache = 0L to null
        }
    }
}
