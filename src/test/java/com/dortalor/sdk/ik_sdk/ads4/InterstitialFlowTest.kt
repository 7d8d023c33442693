/*
 * Tests the interstitial controllers in AdConfigLoader and the InterstitialAdListener wrapper
 * under Robolectric. Each callback is logged as a string in events, and the tests assert on that
 * list. Loads run on AdConfigLoader.scope while runUntil pumps the main looper, so a timeout shows
 * up as a failed assertion, not a hang. The AdMob and Ad Manager loaders keep ready ads between
 * tests, so setUp and tearDown clear them under each loader's mutex. tearDown also drops the app
 * context that each test sets before it calls the controller.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterBackUpAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The interstitial controller: an AdMob adapter with an empty unit fails to load and the show that
 * follows fails; a load with its ad still ready reports loaded; the backup screen shown after a failed
 * show reports its dismiss only when closed; a failed show reaches the app as a show failure (the
 * public load-show path is InterstitialAdTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialFlowTest {

    /**
     * Every listener in a test logs into this list. JUnit makes a new instance for each test
     * method, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /**
     * Polls done and idles the main looper between checks so that posted callbacks can run. After
     * 5000 ms it returns without error, and the caller's assertion reports the miss. For example,
     * a callback posted at 30 ms is seen after about four 10 ms rounds.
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
        clearReadyAds()
    }

    /** The controllers are objects: a ready ad left by another test must not reach this one, nor ours the next. */
    private fun clearReadyAds() {
        // withLock suspends, which is why runBlocking is needed. Holding each loader's mutex means
        // a load still writing to ads cannot interleave with the clear.
        runBlocking { listOf(AdConfigLoader.adMobLoader.value, AdConfigLoader.adManagerLoader.value).forEach { it.mutex.withLock { it.ads.clear() } } }
    }

    /**
     * Builds one AdMob adapter holding a single unit of priority 1 and launches loadAds on the
     * controller's own scope.
     */
    private fun load(unitId: String) {
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, adData = mutableListOf(IKAdUnitDto(adUnitId = unitId, adPriority = 1)))
        AdConfigLoader.scope.launch {
            AdConfigLoader.loadAds(listOf(adapter), object : AdLoadListener {
                override fun onAdLoaded() {
                    events += "loaded"
                }

                override fun onAdLoadFail(error: IKAdError) {
                    events += "load_fail:${error.code}"
                }
            })
        }
        // Returns once any load callback is logged. If none comes within five seconds, events
        // stays empty and the caller's assertion fails.
        runUntil { events.isNotEmpty() }
    }

    @Test
    fun emptyUnitFailsAndNothingIsShown() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // The blank unit id should end in a load failure. single() also checks that exactly one
        // load callback arrived.
        load(" ")
        assertTrue(events.single().startsWith("load_fail"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdConfigLoader.showInterstitial(activity, "home", null, object : AdShowListener {
            override fun onAdShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }

            override fun onAdDismiss() {}
            override fun onAdReward(amount: Int) {}
            override suspend fun awaitAdEvent(eventCode: Int) {}
        })
        // The load failure is already the first event, so waiting for size 2 keeps last() from
        // reading it in place of the show's outcome.
        runUntil { events.size == 2 }
        assertEquals("show_fail:${IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW.code}", events.last())
    }

    @Test
    fun loadWithTheAdStillReadyReportsLoaded() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        load("ca-app-pub-test/inter")
        assertEquals(listOf("loaded"), events)
        // Cleared so that the second assertion sees only the second load's callback.
        events.clear()
        // This loads the same unit while the first ad is still ready, and the test expects loaded
        // again rather than silence or a failure.
        load("ca-app-pub-test/inter")
        assertEquals(listOf("loaded"), events)
    }

    @Test
    fun backupScreenTurnedReportsNoDismissUntilClosed() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With a NOT_VALID_ADS_TO_SHOW error passed in, the show is expected to start an activity,
        // which is read back below from the shadow's next started intent.
        AdConfigLoader.showInterstitial(activity, "home", IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), object : AdShowListener {
            override fun onAdShowFail(error: IKAdError) {}
            override fun onAdDismiss() {
                events += "dismiss"
            }

            override fun onAdReward(amount: Int) {}
            override suspend fun awaitAdEvent(eventCode: Int) {}
        })
        // Builds the backup screen from the intent the show started. recreate() destroys and
        // rebuilds it, and the next assertion requires that this fires no onAdDismiss.
        val backup = Robolectric.buildActivity(IkmInterBackUpAdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        backup.recreate()
        assertEquals(emptyList<String>(), events)

        // Only the click on the close container should produce the dismiss.
        backup.get().findViewById<View>(R.id.interAd_closeContainer).performClick()
        assertEquals(listOf("dismiss"), events)
    }

    @Test
    fun showFailureReachesTheAppAsShowFailure() {
        // Calls the wrapper's onAdShowFail directly, without a controller. runUntil lets a
        // callback that is delivered through the main looper arrive before the assertion.
        InterstitialAdListener(IKInterstitialAd(), object : IKShowAdListener {
            override fun onAdsDismiss() {
                events += "dismiss"
            }

            override fun onAdsShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }
        }).onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("show_fail:${IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
    }
}
