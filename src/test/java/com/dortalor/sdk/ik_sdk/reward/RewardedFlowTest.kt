/*
 * Tests RewardAdManager and RewardInterManager with an app-side IKShowRewardAdListener that logs
 * each callback into events. runUntil pumps the main looper for up to five seconds while waiting.
 * The managers are objects shared across tests, so setUp and tearDown clear every source they
 * return, under that source's mutex. tearDown also drops the app context and the reward config
 * cache. The tests cover a show with nothing loaded, a rewarded-interstitial load with no
 * activity, a load followed by a show behind a loading screen, and a cancelled preload.
 */
package com.dortalor.sdk.ik_sdk.reward

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.sdk.ik_sdk.loader.PreloadLambda
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rewarded controller's error path: a show with no loaded ad reaches the app's listener as a
 * show failure (the load-show-reward path is RewardAdTest's, through the public API).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedFlowTest {

    /**
     * The ordered log of every callback. The loading-screen test checks the order of its first
     * three entries.
     */
    private val events = mutableListOf<String>()

    /**
     * App listener passed both inside the wrappers and directly, so every outcome of the
     * dispatcher or forwarder lands in events.
     */
    private val appListener = object : IKShowRewardAdListener {
        override fun onAdsShowed() {
            events += "showed"
        }

        override fun onAdsRewarded() {
            events += "rewarded"
        }

        override fun onAdsDismiss() {
            events += "dismissed"
        }

        override fun onAdsShowFail(error: IKAdError) {
            events += "show_fail:${error.code}"
        }
    }

    /**
     * Idles the main looper between checks of done and gives up silently after 5000 ms. The
     * caller's assertion then reports what did arrive.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() = clearReadyAds()

    @After
    fun tearDown() {
        AppContextHolder.context = null
        // Resets the reward config that enables "home", so it cannot carry into later tests.
        ThrottledCache.sdkRewardCache = 0L to null
        clearReadyAds()
    }

    /** The controllers are objects: a ready ad left by another test must not reach this one, nor ours the next. */
    private fun clearReadyAds() {
        // listOfNotNull drops any source getter that returns null, so only existing sources are
        // locked and cleared.
        runBlocking { listOfNotNull(RewardAdManager.getAdMobSource(), RewardAdManager.getAdManagerSource(), RewardInterManager.getAdMobSource()).forEach { it.mutex.withLock { it.ads.clear() } } }
    }

    private fun show() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // RewardShowDispatcher gets a RewardAdListener wrapping appListener as well as appListener
        // itself, for screen "home".
        RewardAdManager.showRewardedAd(activity, "home", RewardShowDispatcher(RewardAdListener(appListener, "home"), appListener, "home"))
    }

    @Test
    fun showWithoutALoadedAdFails() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        show()
        runUntil { events.isNotEmpty() }
        // With no ad loaded, exactly one NOT_VALID_ADS_TO_SHOW show failure is expected, with no
        // showed or dismissed after it.
        assertEquals(listOf("show_fail:${IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
    }

    @Test
    fun rewardedInterstitialLoadWithoutAnActivityFails() {
        // A null activity on a load is expected to come back through the show-fail callback as
        // CONTEXT_NOT_VALID.
        RewardInterManager.loadRewardedAd(null, "home", RewardShowForwarder(RewardedInterAdListener(appListener, "home"), appListener, "home"))
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("show_fail:${IKSdkErrorCode.CONTEXT_NOT_VALID.code}"), events)
    }

    @Test
    fun rewardedInterstitialShowsTheLoadingScreenBeforeTheAd() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // Stores a reward config that enables "home", stamped with the current time.
        ThrottledCache.sdkRewardCache = System.currentTimeMillis() to IKSdkProdRewardDto(data = listOf(IKSdkProdRewardDetailDto(screenName = "home", enable = true)))
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, adData = mutableListOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/reward-inter", adPriority = 1)))
        var loaded: Boolean? = null
        // load returns a Boolean. loaded stays null until it finishes, and that is what runUntil
        // waits on.
        RewardInterManager.scope.launch { loaded = RewardInterManager.load(this, adapter) }
        runUntil { loaded != null }
        assertEquals(true, loaded)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The loading listener logs its open and close into the same list as the ad callbacks, so
        // their order can be compared.
        RewardInterManager.showRewardedAd(activity, "home", appListener, object : IKLoadingsAdListener(500L) {
            override fun onShow() {
                events += "loading"
            }

            override fun onClose() {
                events += "loading_closed"
            }
        })
        // Stops at "showed" or at any show failure. The expected order is: loading screen opened,
        // loading screen closed, then the ad shown.
        runUntil { "showed" in events || events.any { it.startsWith("show_fail") } }
        assertEquals(listOf("loading", "loading_closed", "showed"), events.take(3))
    }

    /** A preload whose load is cancelled (its scope ends) still lets the waiters go on. */
    @Test
    fun cancelledPreloadStillCountsDown() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enablePreload = true, adData = mutableListOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/reward", adPriority = 1)))
        val done = CountDownLatch(1)
        // UNDISPATCHED runs PreloadLambda on this thread up to its first suspension, so the cancel
        // below hits a preload already under way.
        val job = RewardAdManager.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            PreloadLambda(Semaphore(1), adapter, RewardAdManager, this, AtomicBoolean(false), done).run()
        }
        job.cancel()
        runUntil { job.isCompleted }
        // A count of 0 means the cancelled preload still counted done down. Otherwise a waiter on
        // the latch would block.
        assertEquals(0L, done.count)
    }
}
