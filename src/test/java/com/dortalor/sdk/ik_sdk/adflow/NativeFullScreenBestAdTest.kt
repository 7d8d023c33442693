/*
 * Checks that a native full-screen show uses an ad that was loaded ahead. loadScreenAd fills the
 * controller's AdMob adapter from the config in ThrottledCache.adInfoCache. The config is then
 * emptied, so the later loadAdFS on an IkmWidgetAdView has no unit to load and must use the ready
 * ad. setUp resets the controller's loading flag and ready ads before the test, and tearDown
 * zeroes both caches after it.
 */
package com.dortalor.sdk.ik_sdk.adflow

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

/**
 * The native full-screen ad shows the best ad loaded ahead (IKNativeFullScreenController's
 * ShowAdNormalTask -> ShowBestAdCoroutine), without loading again for the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeFullScreenBestAdTest {

    /**
     * Same polling as the other flow tests, but with a 10 s limit.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Replaces the full-screen config with one enabled AdMob adapter holding the given units. An
     * empty list leaves the adapter with no unit to load.
     */
    private fun config(units: List<IKAdUnitDto>) {
        ThrottledCache.adInfoCache = System.currentTimeMillis() to IKSdkNativeFullScreenDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, adData = units.toMutableList()))
        }
    }

    /** The controller is an object: a load another test left in flight would answer ours as loading, and its ad would stay ready. */
    @Before
    fun setUp() {
        // The loading flag is cleared first, so this test's loadScreenAd is not treated as a load
        // already in progress.
        IKNativeFullScreenController.setLoading(false)
        runBlocking { IKNativeFullScreenController.getAdmobAdapter().let { it.mutex.withLock { it.ads.clear() } } }
    }

    @After
    fun tearDown() {
        ThrottledCache.configRewardCache = 0L to null
        ThrottledCache.adInfoCache = 0L to null
    }

    @Test
    fun loadedAdShowsWhenTheScreenHasNoUnitLeft() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // Enables the "full" screen for the NATIVE_FULL format with its backup flag turned off.
        ThrottledCache.configRewardCache = System.currentTimeMillis() to IKSdkProdWidgetDto(
            data = listOf(IKSdkProdWidgetDetailDto("full", IKAdFormat.NATIVE_FULL.value, enable = true, enableBackup = false))
        )
        config(listOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/native-full", adPriority = 10)))
        val controller = IKNativeFullScreenController
        controller.loadScreenAd("full", null)
        // Waits until an ad from the priority-10 unit is in the adapter's ready list. Matching on
        // priority 10, the value configured above, means no other ready ad can end the wait.
        runUntil { controller.getAdmobAdapter().ads.any { it.adPriority == 10 } }
        // From here on the screen has no unit to load: only the ad loaded ahead can show.
        config(emptyList())

        val events = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = IkmWidgetAdView(activity)
        activity.setContentView(view)
        // The IkmWALF layout gets title, body and call-to-action views to hold the native ad's
        // fields.
        val layout = IkmWALF(activity).apply {
            titleView = TextView(activity)
            bodyView = TextView(activity)
            callToActionView = TextView(activity)
        }
        view.loadAdFS(layout, "full", object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                events += "showed"
            }

            override fun onAdShowFail(error: IKAdError) {
                events += "fail:${error.code}"
            }
        })
        runUntil { events.isNotEmpty() }
        // Exactly one event, "showed"; a failure would be recorded as "fail:" followed by its
        // code.
        assertEquals(listOf("showed"), events)
        // After the show the widget view must hold exactly one child.
        assertEquals(1, view.childCount)
    }
}
