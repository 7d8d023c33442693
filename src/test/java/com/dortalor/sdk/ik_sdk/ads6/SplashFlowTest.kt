/*
 * Checks the splash show on the "start" screen through AdShowCoordinator.showAd: one test first
 * loads an AdMob interstitial through AdConfigLoader, and the other removes every open config and
 * expects an immediate failure. Both tests drive the main looper by polling with runUntil, because
 * loads and shows finish on coroutines and posted callbacks. The AdMob and Ad Manager loaders are
 * shared objects, so setUp and tearDown both empty their ready ads. tearDown also clears
 * AppContextHolder.context so that later tests start without it.
 */
package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash flow shows the first ad of the start screen: with an interstitial ready it shows that
 * one (through the Google Mobile Ads stand-in); with neither an interstitial nor an app-open
 * config it fails at once instead of waiting for the timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFlowTest {

    /**
     * Collects listener callbacks in order, so the assertions can check both which events arrived
     * and how many.
     */
    private val events = mutableListOf<String>()

    /**
     * Records each show callback as a short string. A failure keeps its error code, for example
     * "show_fail:<code>", so the test can compare it to IKSdkErrorCode.
     */
    private val listener = object : IKShowAdListener {
        override fun onAdsShowed() {
            events += "showed"
        }

        override fun onAdsDismiss() {
            events += "dismissed"
        }

        override fun onAdsShowFail(error: IKAdError) {
            events += "show_fail:${error.code}"
        }
    }

    /**
     * Polls until done() is true or 5000 ms have passed, and never throws on timeout; the
     * assertion that follows reports the failure. Each pass runs the main looper's queued tasks
     * and then sleeps 10 ms so background coroutines can move on, which gives at most about 500
     * passes.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        AppContextHolder.context = null
        clearReadyAds()
    }

    /** The controllers are objects: a ready ad left by another test must not reach this one, nor ours the next. */
    private fun clearReadyAds() {
        // Takes each loader's mutex before clearing its ads, so a coroutine still running from
        // another test cannot change the list while it is cleared.
        runBlocking { listOf(AdConfigLoader.adMobLoader.value, AdConfigLoader.adManagerLoader.value).forEach { it.mutex.withLock { it.ads.clear() } } }
    }

    @Before
    fun setUp() {
        clearReadyAds()
        // Runs after the clear, so nothing started by the clear can see this test's context.
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
    }

    @Test
    fun splashShowsTheReadyInterstitial() {
        // Builds one AdMob adapter with a single unit of priority 1. This is the only ad the
        // splash flow can pick.
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, adData = mutableListOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/splash", adPriority = 1)))
        var loaded = false
        // Loads on the loader's own scope, as the SDK does. The test thread keeps going and waits
        // through runUntil.
        AdConfigLoader.scope.launch {
            AdConfigLoader.loadAds(listOf(adapter), object : AdLoadListener {
                override fun onAdLoaded() {
                    loaded = true
                }

                override fun onAdLoadFail(error: IKAdError) {}
            })
        }
        // If the load never succeeds, this stops after 5 s and the show below finds nothing ready.
        runUntil { loaded }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdShowCoordinator.showAd(activity, "start", listener)
        // Waits for either end of the show, dismiss or failure, so a failed show does not cost the
        // full timeout.
        runUntil { "dismissed" in events || events.any { it.startsWith("show_fail") } }
        // Prints the collected events on failure. containsAll allows other events besides "showed"
        // and "dismissed".
        assertTrue(events.toString(), events.containsAll(listOf("showed", "dismissed")))
    }

    @Test
    fun splashWithNothingToShowFailsAtOnce() {
        // No open config for "start" (the shipped one another test stored is dropped).
        runBlocking(Dispatchers.IO) { AdDataRepository.getDao()?.deleteAllSDKConfigOpen() }
        // A zero timestamp drops the in-memory widget config, so no cached copy can supply an ad
        // for "start".
        ThrottledCache.configWidgetCache = Pair(0L, null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdShowCoordinator.showAd(activity, "start", listener)
        runUntil { events.isNotEmpty() }
        // Expects exactly one event, the NO_DATA_TO_LOAD_AD failure, with no show before it.
        assertEquals(listOf("show_fail:${IKSdkErrorCode.NO_DATA_TO_LOAD_AD.code}"), events)
    }
}
