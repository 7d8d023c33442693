/*
 * Checks an interstitial whose screen config names a FairBid placement. FairBid is started first
 * and the config is put into ThrottledCache under the SCREEN label. IKInterstitialAd then loads
 * and shows the ad, and every listener event goes into one ordered list. Waits poll the main
 * looper through runUntil. The same reset runs before and after the test, so interstitial state,
 * the cache and the context from other tests can neither reach this one nor be left behind.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads4.resetInterstitials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's interstitial when the screen's config names a FairBid placement: loaded through the
 * FairBid stand-in once FairBid has started, shown over an activity, and the app hears it shown and
 * dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FairBidInterstitialTest {

    /**
     * SCREEN is both the adapter's label and the screen name passed to loadAd and showAd, which is
     * how the load finds this config.
     */
    private companion object {
        const val SCREEN = "sdk_fairbid_test"
        const val PLACEMENT = "fairbid-inter-test"
    }

    /**
     * Load and show events share one list, so the final assertion checks their whole order.
     */
    private val events = mutableListOf<String>()

    /**
     * Polls for up to 5000 ms, running main-looper tasks and sleeping 10 ms per pass; it returns
     * at the deadline without failing.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    @After
    fun reset() {
        resetInterstitials()
        ThrottledCache.appOpenCache = 0L to null
        AppContextHolder.context = null
    }

    @Test
    fun fairBidInterstitialIsShownAndDismissed() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // FairBid is started before the config is set and the ad loaded.
        FairBidInitializer.init("test-app-key")
        val unit = IKAdUnitDto(adUnitId = PLACEMENT, adPriority = 1)
        // The placement string is the unit id, so FairBid receives it as the placement to load.
        ThrottledCache.appOpenCache = System.currentTimeMillis() to IKSdkInterDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_FAIR_BID.value, enable = true, label = SCREEN, adData = mutableListOf(unit)))
        }
        val ad = IKInterstitialAd()
        ad.loadAd(SCREEN, object : IKLoadAdListener {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdLoadFail(error: IKAdError) {
                events += "load_fail:${error.code}"
            }
        })
        runUntil { events.isNotEmpty() }
        // Exactly one load event, and it is a success.
        assertEquals(listOf("loaded"), events)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.showAd(activity, SCREEN, object : IKShowAdListener {
            override fun onAdsShowed() {
                events += "shown"
            }

            override fun onAdsDismiss() {
                events += "dismissed"
            }

            override fun onAdsShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }
        })
        // Stops at dismiss or at a failure, so a failed show ends the wait early.
        runUntil { "dismissed" in events || events.any { it.startsWith("show_fail") } }
        // The full order is checked: loaded, then shown, then dismissed.
        assertEquals(listOf("loaded", "shown", "dismissed"), events)
        // The dismiss preloads the next FairBid interstitial.
        runUntil { runBlocking { AdConfigLoader.adFairBidLoader.value!!.isAdsLoaded(false, 0) } }
    }
}
