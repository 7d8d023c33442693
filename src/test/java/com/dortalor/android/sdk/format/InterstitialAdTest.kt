/*
 * Loads an IKInterstitialAd from a config placed directly in ThrottledCache.appOpenCache. It then
 * shows the ad over a Robolectric activity and records each listener call, in order, in events.
 * runUntil pumps the main looper every 10 ms for up to 5 s while its condition is false. reset
 * runs before and after each test, clearing the interstitial state, that cache and the SDK's
 * context, so the planted config reaches no other test.
 */
package com.dortalor.android.sdk.format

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
import com.dortalor.sdk.ik_sdk.ads4.resetInterstitials
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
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
 * The app's interstitial: loaded for a screen whose config names an AdMob unit, shown over an
 * activity (the Google Mobile Ads stand-in's plain screen), and the app hears it shown and dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdTest {

    private companion object {
        // A screen no app screen uses, so the config this test leaves in the loader loads no ad elsewhere.
        const val SCREEN = "sdk_core_test"
    }

    private val events = mutableListOf<String>()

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
    fun loadedInterstitialIsShownAndDismissed() {
        // reset leaves the context null, so the SDK's context is set before anything loads.
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/inter", adPriority = 1)
        // Each cache entry pairs a time with a config; a current time with this DTO places the
        // test's config in the cache.
        ThrottledCache.appOpenCache = System.currentTimeMillis() to IKSdkInterDto(0).apply {
            // One enabled AdMob adapter with a single unit of priority 1; its label is SCREEN, the
            // screen that the load below asks for.
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, label = SCREEN, adData = mutableListOf(unit)))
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
        // Either load callback ends the wait; a failure is recorded with its code, so the assert
        // below shows which error occurred.
        runUntil { events.isNotEmpty() }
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
        // Stops at the dismiss or at any show failure, so a failed show ends the wait early
        // instead of running the full 5 s.
        runUntil { "dismissed" in events || events.any { it.startsWith("show_fail") } }
        // The exact list also checks the order: shown before dismissed, with no other event after
        // the load.
        assertEquals(listOf("loaded", "shown", "dismissed"), events)
    }
}
