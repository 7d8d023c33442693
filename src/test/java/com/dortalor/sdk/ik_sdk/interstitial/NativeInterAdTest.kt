/*
 * Checks the custom interstitial screen IkmInterAdActivity from start to finish. The test puts an
 * AdMob interstitial config labelled "inter_custom" into ThrottledCache and lets AdConfigLoader
 * read it. It then launches the screen and polls the main looper until the static dismissListener
 * reports a dismiss or a failure. The screen loads and shows the ad by itself, with nothing else
 * called by the test. The SDK's ActivityCallbacks are registered on the application during the
 * test. tearDown removes them and clears the loaded ads, the tracked activity, the cache, the
 * context and both static listeners.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads4.resetInterstitials
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityCallbacks
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The custom interstitial screen ("ik_native_ct_it"): IkmInterAdActivity loads the interstitial and
 * shows it through IKInterstitialAd.showAdNCT (the Google Mobile Ads stand-in's plain screen); the
 * screen closes and its dismiss listener hears the ad dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeInterAdTest {

    /**
     * The same application is used for the context, the callbacks and the config.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new callbacks object per test, so unregistering in tearDown removes only this one.
     */
    private val callbacks = ActivityCallbacks()
    /**
     * Null until setup succeeds, so tearDown skips untracking when the screen was never created.
     */
    private var activity: IkmInterAdActivity? = null

    /** The show is refused as too fast within 500 ms of another test's interstitial (e.g. MaxInterstitialFlowTest's). */
    @Before
    fun setUp() = resetInterstitials()

    @After
    fun tearDown() {
        // The callbacks are registered on the application, so they would outlive the test unless
        // removed.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        AdConfigLoader.adMobLoader.value.loadedAds.clear()
        activity?.let { ActivityTracker.untrack(it) }
        ThrottledCache.appOpenCache = 0L to null
        AppContextHolder.context = null
        // Both listeners are static on the activity class; leaving them set would send the next
        // test's events here.
        IkmInterAdActivity.listener = null
        IkmInterAdActivity.dismissListener = null
    }

    @Test
    fun customInterstitialScreenShowsTheAdAndCloses() {
        AppContextHolder.context = app
        app.registerActivityLifecycleCallbacks(callbacks)
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/inter-custom", adPriority = 1)
        // A current timestamp keeps the config fresh. The adapter's label "inter_custom" is the
        // key the label load looks for.
        ThrottledCache.appOpenCache = System.currentTimeMillis() to IKSdkInterDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, label = "inter_custom", adData = mutableListOf(unit)))
        }
        // The label load reads the config the controller holds; the first-ads flow refreshes it the same way.
        runBlocking { AdConfigLoader.loadConfig() }
        // A ready ad another test left with this priority makes the label load skip the unit (NO_SCREEN_ID_AD).
        AdConfigLoader.adMobLoader.value.loadedAds.clear()
        val events = mutableListOf<String>()
        // The screen reports through this static listener, so it must be set before the activity
        // is created.
        IkmInterAdActivity.dismissListener = object : AdShowListener {
            override fun onAdShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }

            override fun onAdDismiss() {
                events += "dismissed"
            }

            override fun onAdReward(amount: Int) {}

            // Does nothing, so no call on this listener waits.
            override suspend fun awaitAdEvent(eventCode: Int) {}
        }
        val controller = Robolectric.buildActivity(IkmInterAdActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, which builds the screen's
        // views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        // Waits up to 8 s for the first event from the dismiss listener.
        val end = System.currentTimeMillis() + 8000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A dismiss with no failure before it means the ad was shown and closed.
        assertEquals(listOf("dismissed"), events)
        // The screen finishes itself once the ad is dismissed.
        assertTrue(activity!!.isFinishing)
    }
}
