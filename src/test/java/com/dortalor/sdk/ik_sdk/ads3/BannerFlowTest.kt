/*
 * Robolectric tests of the banner flow: a unit is loaded through AdManager and shown for a screen,
 * a show with no ready ad fails, several listener wrappers pass only clicks to the app listener,
 * and the preload and priority callbacks end correctly. Every listener writes what it receives
 * into one events list, and each test asserts on that list's exact contents. AdManager keeps ready
 * ads between tests, so setUp and tearDown both clear them and set or reset
 * AppContextHolder.context. Loads and shows finish later on AdManager.scope or the main looper, so
 * tests poll with runUntil before asserting.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.AdWidgetHost
import com.dortalor.sdk.ik_sdk.widget.WidgetAdEventHandler
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.PriorityAdLoadCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The banner controller loads an AdMob banner unit (reaching the Google Mobile Ads stand-in's
 * AdView) and shows it for a screen: the widget's listener gets the loaded AdView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerFlowTest {

    /**
     * Holds each callback in arrival order; a stray entry from any listener makes the exact-list
     * assertions fail.
     */
    private val events = mutableListOf<Any>()

    /**
     * Records the loaded ad object itself, or "no ad" when loadedAd is null, so a test can check
     * what kind of view came back.
     */
    private val widgetListener = object : AdEventListener3 {
        override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
            events += adData.loadedAd ?: "no ad"
        }

        override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
            events += "show_fail:${error.code}"
        }
    }

    /**
     * Records "showed" on purpose: if a wrapper forwarded onAdShowed to the app, the empty-list
     * check in assertOnlyTheClickIsAClick would fail.
     */
    private val appListener = object : IKShowWidgetAdListener {
        override fun onAdClick() {
            events += "click"
        }

        override fun onAdShowed() {
            events += "showed"
        }

        override fun onAdShowFail(error: IKAdError) {
            events += "show_fail:${error.code}"
        }
    }

    /**
     * Reads AppContextHolder.context, so it works only after setUp has set it.
     */
    private fun widgetCallback() = WidgetAdShowCallback2(AdWidgetHost(AppContextHolder.context), "home", appListener, IKSdkProdWidgetDetailDto())

    /** A banner shown and closed reaches the app through [listener] as no click; its click as one. */
    private fun assertOnlyTheClickIsAClick(listener: AdEventListener3) {
        listener.onAdShowed("show_1", AdNetwork.AD_MOB.value)
        listener.onAdDismissed("show_1", AdNetwork.AD_MOB.value)
        // Neither the show nor the dismiss may leave any entry.
        assertEquals(emptyList<Any>(), events)
        listener.onAdClicked("show_1", AdNetwork.AD_MOB.value)
        // The click must arrive exactly once.
        assertEquals(listOf("click"), events)
    }

    /**
     * Runs the main looper's pending tasks every 10 ms and stops after 5000 ms without failing;
     * when it times out, the caller's next assertion reports it.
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
        // Clears under each loader's own mutex, so code that holds the same lock never sees the
        // list change mid-use; listOfNotNull skips a loader that is null.
        runBlocking { listOfNotNull(AdManager.adLoaderCore, AdManager.adManagerLoader2).forEach { it.mutex.withLock { it.ads.clear() } } }
    }

    @Before
    fun setUp() {
        // Also cleared before the test, in case a test from another class left a ready ad.
        clearReadyAds()
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
    }

    @Test
    fun bannerLoadsAndShowsForAScreen() {
        // One AdMob network with a single unit at priority 1.
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, adData = mutableListOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/banner", adPriority = 1)))
        var loaded: Boolean? = null
        // loaded stays null until load returns on AdManager.scope, which is what runUntil waits
        // for.
        AdManager.scope.launch { loaded = AdManager.load(this, adapter) }
        runUntil { loaded != null }
        assertEquals(true, loaded)

        // Shows from the same loader that the load above filled.
        AdManager.showAd(AdManager.adLoaderCore!!, "home", widgetListener, IKSdkProdWidgetDetailDto(), Job())
        runUntil { events.isNotEmpty() }
        // single() also fails if more than one event arrived, such as a show failure after the
        // load.
        assertTrue(events.single() is AdView)
    }

    @Test
    fun showWithoutALoadedBannerFails() {
        // Nothing was loaded and setUp cleared ready ads, so the only outcome is
        // NOT_VALID_ADS_TO_SHOW.
        AdManager.showAd(AdManager.adLoaderCore!!, "home", widgetListener, IKSdkProdWidgetDetailDto(), Job())
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("show_fail:${IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
    }

    @Test
    fun aShownBannerIsNoClick() =
        assertOnlyTheClickIsAClick(AdShowCallback(widgetCallback(), Job(), "home", IKSdkProdWidgetDetailDto()))

    @Test
    fun aShownRetriedBannerIsNoClick() =
        assertOnlyTheClickIsAClick(RetryAdListener(widgetCallback(), "home", false, Ref.IntRef(), IKSdkProdWidgetDetailDto()))

    @Test
    fun aShownInlineBannerIsNoClick() = assertOnlyTheClickIsAClick(
        RetryingAdListener(WidgetAdEventHandler(AdWidgetHost(AppContextHolder.context), "home", appListener, IKSdkProdWidgetDetailDto(), true), "home", false, Ref.IntRef(), IKSdkProdWidgetDetailDto())
    )

    @Test
    fun aClosedBannerIsNoClick() =
        assertOnlyTheClickIsAClick(DeferredAdCallback(CompletableDeferred(), AdListenerDelegate(widgetCallback())))

    /** The preload's adapters share one flag: an ad one of them loaded is kept when a later one fails. */
    @Test
    fun preloadKeepsALoadedAdWhenAnotherAdapterFails() {
        val loaded = AtomicBoolean(false)
        // One count per listener; if either failed to count down, await below would block the
        // test.
        val latch = CountDownLatch(2)
        LatchAdLoadListener(loaded, latch).onAdLoaded()
        // The failure comes after the success, so the flag must stay true and not be reset.
        LatchAdLoadListener(loaded, latch).onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
        latch.await()
        assertTrue(loaded.get())
    }

    /** A network that answers "loaded" with no ad object still ends the priority load. */
    @Test
    fun priorityLoadEndsWhenANetworkLoadsNoAdObject() {
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/banner", adPriority = 1)
        val listener = object : AdLoadListener {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdLoadFail(error: IKAdError) {
                events += "load_fail:${error.code}"
            }
        }
        // Passes a null ad object; the listener must still get exactly one "loaded" and no
        // failure.
        PriorityAdLoadCallback(AtomicInteger(0), 1, AdManager.adLoaderCore!!, listener, unit, AdManager.scope).onAdLoaded(AdNetwork.AD_MOB.value, null)
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)
    }
}
