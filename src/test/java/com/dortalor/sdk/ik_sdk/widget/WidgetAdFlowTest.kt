/*
 * Loads native and native full-screen ads into IkmWidgetAdView and checks both the listener's
 * events and the view's children. Each test seeds ThrottledCache with time-stamped DTOs: a widget
 * entry naming the screen, format and enable flag, plus an adapter list with one enabled AdMob
 * unit. A real activity hosts the view, and a layout with title, body and call-to-action TextViews
 * goes to loadAd or loadAdFS. runUntil then pumps the main looper until showed or a failure is
 * recorded. setUp sets the context and clears the loading flag, and tearDown empties the three
 * caches.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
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

/**
 * The banner/native widget and the native full-screen ad: the app's IkmWidgetAdView loads the
 * screen's ad on the AdMob native loader (the Google Mobile Ads stand-in) and shows it inside itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetAdFlowTest {

    /**
     * Each callback's string in arrival order, compared whole by the tests.
     */
    private val events = mutableListOf<String>()
    private val listener = object : IKShowWidgetAdListener {
        override fun onAdShowed() {
            events += "showed"
        }

        override fun onAdShowFail(error: IKAdError) {
            events += "fail:${error.code}"
        }
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Both caches take a (time, value) pair stamped with the current time. configRewardCache gets
     * the screen's widget entry and interstitialCache gets the native adapter list, under these
     * names as they stand.
     */
    private fun configure(detail: IKSdkProdWidgetDetailDto) {
        val now = System.currentTimeMillis()
        ThrottledCache.configRewardCache = now to IKSdkProdWidgetDto(data = listOf(detail))
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/native", adPriority = 1)
        // A single adapter, enabled and tagged AD_MOB, holding the one unit above, so the load has
        // exactly one unit to request.
        ThrottledCache.interstitialCache = now to IKSdkNativeDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, adData = mutableListOf(unit)))
        }
    }

    private fun loadInView(): IkmWidgetAdView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Attached as the activity's content before loading; the tests later count its children.
        val view = IkmWidgetAdView(activity)
        activity.setContentView(view)
        // The layout provides the title, body and call-to-action views the ad is shown with.
        val layout = IkmWidgetAdLayout(activity).apply {
            titleView = TextView(activity)
            bodyView = TextView(activity)
            callToActionView = TextView(activity)
        }
        // "home" must match the screen in the configured widget entry; the disabled test relies on
        // that same match.
        view.loadAd(0, layout, "home", listener)
        // Returns after the first event or after ten seconds, and the caller asserts what was
        // recorded.
        runUntil { events.isNotEmpty() }
        return view
    }

    @Before
    fun setUp() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // An earlier test's native load whose answer was dropped with its main looper.
        AdLoadRequester.setLoading(false)
    }

    @After
    fun tearDown() {
        // 0L to null empties each cache, so the next test starts with no configuration.
        ThrottledCache.configRewardCache = 0L to null
        ThrottledCache.interstitialCache = 0L to null
        ThrottledCache.adInfoCache = 0L to null
    }

    @Test
    fun nativeWidgetLoadsAndShowsInTheView() {
        // An enabled NATIVE entry for "home"; the load is expected to succeed.
        configure(IKSdkProdWidgetDetailDto("home", IKAdFormat.NATIVE.value, enable = true))
        val view = loadInView()
        assertEquals(listOf("showed"), events)
        // One child, because the shown ad was added inside the view.
        assertEquals(1, view.childCount)
    }

    @Test
    fun nativeFullScreenLoadsAndShowsInTheView() {
        val now = System.currentTimeMillis()
        // The full-screen path reads its widget entry from configRewardCache as the native one
        // does, but takes its adapters from adInfoCache as an IKSdkNativeFullScreenDto.
        ThrottledCache.configRewardCache = now to IKSdkProdWidgetDto(data = listOf(IKSdkProdWidgetDetailDto("full", IKAdFormat.NATIVE_FULL.value, enable = true)))
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/native-full", adPriority = 1)
        ThrottledCache.adInfoCache = now to IKSdkNativeFullScreenDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, adData = mutableListOf(unit)))
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = IkmWidgetAdView(activity)
        activity.setContentView(view)
        // loadAdFS takes an IkmWALF instead of an IkmWidgetAdLayout, filled with the same three
        // views.
        val layout = IkmWALF(activity).apply {
            titleView = TextView(activity)
            bodyView = TextView(activity)
            callToActionView = TextView(activity)
        }
        // "full" is the screen named in the NATIVE_FULL entry above.
        view.loadAdFS(layout, "full", listener)
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("showed"), events)
        assertEquals(1, view.childCount)
    }

    @Test
    fun disabledScreenFailsWithoutShowing() {
        // Same setup as the native test except enable is false, so the widget entry alone turns
        // the screen off.
        configure(IKSdkProdWidgetDetailDto("home", IKAdFormat.NATIVE.value, enable = false))
        val view = loadInView()
        // The failure carries DISABLE_SHOW's code, and no showed event is recorded.
        assertEquals(listOf("fail:${IKSdkErrorCode.DISABLE_SHOW.code}"), events)
        // Nothing is added to the view for a disabled screen.
        assertEquals(0, view.childCount)
    }
}
