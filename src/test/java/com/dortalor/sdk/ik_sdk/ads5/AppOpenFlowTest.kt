/*
 * Loads an AdMob app-open unit through ConsentRepository.loadAds on the repository's scope, then
 * shows it with showCustomAd over a live activity. Callbacks are recorded as strings in order, and
 * the test pumps the main looper until a dismiss or a show failure. setUp clears the ready ads of
 * both the AdMob and Ad Manager loaders under their mutexes. At the end, isShowing() must be false
 * once the ad has been dismissed.
 */
package com.dortalor.sdk.ik_sdk.ads5

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-open controller loads an AdMob app-open unit (reaching the Google Mobile Ads stand-in)
 * and shows it over an activity: the listener hears it shown and dismissed, and the controller's
 * showing flag follows the ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOpenFlowTest {

    /**
     * Holds load and show callbacks in order; failures carry their error code.
     */
    private val events = mutableListOf<String>()

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The controller is an object: an open ad another test left ready would make this load a no-op (1006). */
    @Before
    fun setUp() {
        // Each loader is cleared while holding its own mutex, so the clear cannot interleave with
        // a load that is still running.
        runBlocking { listOf(ConsentRepository.adMob, ConsentRepository.adManager).forEach { it.mutex.withLock { it.ads.clear() } } }
    }

    @After
    fun tearDown() {
        AppContextHolder.context = null
    }

    @Test
    fun appOpenAdLoadsShowsAndDismisses() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, adData = mutableListOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/open", adPriority = 1)))
        ConsentRepository.scope.launch {
            ConsentRepository.loadAds(listOf(adapter), object : AdLoadListener {
                override fun onAdLoaded() {
                    events += "loaded"
                }

                override fun onAdLoadFail(error: IKAdError) {
                    events += "load_fail:${error.code}"
                }
            })
        }
        // Waits only for the first load callback, which must be "loaded".
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passes null as the third argument, so the show works only from the ad loaded above.
        ConsentRepository.showCustomAd(activity, "start", null, object : AdShowListener {
            override fun onAdShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }

            override fun onAdDismiss() {
                events += "dismissed"
            }

            // The reward callback is recorded as "shown", so the expected order requires it to
            // fire between the load and the dismiss.
            override fun onAdReward(amount: Int) {
                events += "shown"
            }

            override suspend fun awaitAdEvent(eventCode: Int) {}
        })
        // Ends on a dismiss or on any show failure, whichever comes first.
        runUntil { "dismissed" in events || events.any { it.startsWith("show_fail") } }
        assertEquals(listOf("loaded", "shown", "dismissed"), events)
        // The showing flag must be cleared by the time the dismiss has been reported.
        assertFalse(ConsentRepository.isShowing())
    }
}
