package com.dortalor.sdk.ik_sdk

import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.ExitAppDialog
import com.norbedex.cast.ui.dialog.RewardAdsDialog
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        type.isInstance((it.context as? ContextWrapper)?.baseContext) &&
            (it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.background as? ColorDrawable)?.color == StandInAdScreen.PLACEHOLDER_COLOR
    }

    private fun widgetsWithAd(root: View): Int = when {
        root is IkmWidgetAdView && root.childCount > 0 -> 1
        root is ViewGroup -> (0 until root.childCount).sumOf { widgetsWithAd(root.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun splashShowsItsAdOnAFirstAndAReturningStartAndItsRevenueIsTracked() {
        driver.launch()
        driver.run(15_000) { it !is SplashActivity }
        assertTrue(adShownOver(SplashActivity::class.java))
        val events = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).loggedEvents
        assertTrue(events.any { it.name == "paid_ad_impression" })
        assertTrue(Adjust.getTrackedAdRevenues().isNotEmpty())

        ShadowDialog.reset()
        AppDriver().unpaidMain()
        assertTrue(adShownOver(SplashActivity::class.java))
        assertEquals(5L, runBlocking { IKSdkController.getRemoteConfigData() }["number_ads_tab"]?.getLong())
    }

    @Test
    fun fifthTabTapShowsTheInterstitialThenTheTab() {
        val main = driver.unpaidMain()
        ShadowDialog.reset()
        for (tab in listOf(R.id.llChannel, R.id.llCast, R.id.llSettings, R.id.llRemote, R.id.llChannel)) {
            main.findViewById<View>(tab).performClick()
            driver.run(5_000) { adShownOver(MainActivity::class.java) }
        }
        driver.run(3_000)
        assertTrue(adShownOver(MainActivity::class.java))
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vpHome).currentItem)
    }

    @Test
    fun mainAndExitDialogNativeSlotsShowTheAd() {
        val main = driver.unpaidMain()
        driver.run(3_000)
        assertTrue(widgetsWithAd(main.window.decorView) > 0)
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitAppDialog
        driver.run(3_000)
        assertTrue(widgetsWithAd(dialog.window!!.decorView) > 0)
    }

    @Test
    fun gatedRemoteKeysRewardDialogShowsTheRewardedAdThenRunsTheKey() {
        val tv = StandInTv.start()
        try {
            val main = driver.unpaidMain()
            DiscoveryManager.destroy()
            val roku = DiscoveryManager.getInstance().compatibleDevices.values.first()
            roku.connect()
            driver.run(3_000) { roku.isConnected }
            TVConnectController.getInstance().connectableDevice = roku
            main.findViewById<View>(R.id.llRemote).performClick()
            driver.run(3_000) { it.findViewById<View>(R.id.ivRokuHome) != null }
            main.findViewById<View>(R.id.ivRokuHome).performClick()
            driver.run(5_000) { it is PremiumDiscountActivity }!!.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
            driver.run(3_000) { m -> (m as? MainActivity)?.supportFragmentManager?.fragments?.any { it is RewardAdsDialog } == true }
            ShadowDialog.reset()
            val reward = main.supportFragmentManager.fragments.filterIsInstance<RewardAdsDialog>().single()
            reward.dialog!!.findViewById<View>(R.id.llWatchAds).performClick()
            driver.run(3_000)
            assertTrue(adShownOver(MainActivity::class.java))
            assertTrue(tv.await("POST /keypress/Home"))
            assertEquals(1, tv.count("POST /keypress/Home"))
        } finally {
            tv.stop()
        }
    }
}
