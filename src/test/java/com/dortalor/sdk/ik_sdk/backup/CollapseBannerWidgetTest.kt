/*
 * Tests IkmWidgetAdView's collapse banner formats and two backup listener wrappers under
 * Robolectric. showInView stores two fresh entries in ThrottledCache: a widget config that enables
 * the requested format for screen "home", and a collapse config with one AdMob adapter. It then
 * attaches an IkmWidgetAdView to a new activity, loads, and pumps the main looper until the shared
 * listener logs an event. setUp clears the native collapse provider's ready ads and its loading
 * flag. tearDown resets both cache slots to timestamp 0 with no value. The wrapper tests call
 * listener methods directly and check what reaches the innermost AdEventListener3.
 */
package com.dortalor.sdk.ik_sdk.backup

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
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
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
 * The collapse banners of the app's IkmWidgetAdView: C1 loads on the inline collapse controller and
 * C2 on the native collapse controller, each on the AdMob stand-in, and shows inside the view; a
 * backup load failure reaches the wrapped listener as a load failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollapseBannerWidgetTest {

    /**
     * Log of callbacks. showInView stops waiting as soon as this is no longer empty.
     */
    private val events = mutableListOf<String>()
    /**
     * This listener is handed to loadAd in every view test, so the show outcome lands in events.
     */
    private val listener = object : IKShowWidgetAdListener {
        override fun onAdShowed() {
            events += "showed"
        }

        override fun onAdShowFail(error: IKAdError) {
            events += "fail:${error.code}"
        }
    }

    /** The screen's widget is of [format]; the collapse config has one AdMob adapter tagged [tag], with [units]. */
    private fun showInView(format: IKAdFormat, tag: String, units: List<IKAdUnitDto> = listOf(IKAdUnitDto(adUnitId = "ca-app-pub-test/$tag", adPriority = 1))): IkmWidgetAdView {
        // Both cache entries are stored as (timestamp, value) pairs stamped with this same time.
        // tearDown puts back 0L with null.
        val now = System.currentTimeMillis()
        // Adds one enabled detail row for screen "home" carrying the format's value. The loadAd
        // call below asks for that same screen name.
        ThrottledCache.configRewardCache = now to IKSdkProdWidgetDto(data = listOf(IKSdkProdWidgetDetailDto("home", format.value, enable = true)))
        // Adds a single enabled AdMob adapter whose customTag is the tag argument: "inline" for C1
        // and "native" for C2. The units are copied into the mutable list the adapter takes.
        ThrottledCache.lastFetchCache = now to IKSdkBannerCollapseCustomDto(0).apply {
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, customTag = tag, adData = units.toMutableList()))
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = IkmWidgetAdView(activity)
        // The view is the activity's content before loadAd runs, and the tests later count its
        // children.
        activity.setContentView(view)
        // The layout's title, body and call-to-action slots are filled with plain TextViews.
        val layout = IkmWidgetAdLayout(activity).apply {
            titleView = TextView(activity)
            bodyView = TextView(activity)
            callToActionView = TextView(activity)
        }
        view.loadAd(0, layout, "home", listener)
        // Waits up to 10 seconds and returns the view whether or not an event came. A timeout then
        // shows up as an empty events list in the caller's assertion.
        val end = System.currentTimeMillis() + 10000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return view
    }

    @Before
    fun setUp() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // The C2 controller is an object: an ad or a load left by an earlier test must not reach this one.
        runBlocking { NativeAdManager.mobProvider.let { it.mutex.withLock { it.ads.clear() }; it.setLoading(false) } }
    }

    @After
    fun tearDown() {
        // Drops the configs stored by showInView so they cannot feed a later test's load.
        ThrottledCache.configRewardCache = 0L to null
        ThrottledCache.lastFetchCache = 0L to null
    }

    @Test
    fun collapseC1BannerLoadsAndShowsInTheView() {
        val view = showInView(IKAdFormat.BANNER_COLLAPSE_C1, "inline")
        assertEquals(listOf("showed"), events)
        // Exactly one child is expected: the banner placed inside the view.
        assertEquals(1, view.childCount)
    }

    @Test
    fun collapseC2BannerLoadsAndShowsInTheView() {
        val view = showInView(IKAdFormat.BANNER_COLLAPSE_C2, "native")
        assertEquals(listOf("showed"), events)
        assertEquals(1, view.childCount)
    }

    @Test
    fun collapseC2BannerFailingToLoadMovesOnToTheNextUnit() {
        // The blank unit is listed first and has priority 2, and the good unit has priority 1. The
        // test expects only "showed" with no "fail:" entry, so the failing unit is passed over
        // rather than reported.
        val failing = IKAdUnitDto(adUnitId = " ", adPriority = 2)
        val view = showInView(IKAdFormat.BANNER_COLLAPSE_C2, "native", listOf(failing, IKAdUnitDto(adUnitId = "ca-app-pub-test/native", adPriority = 1)))
        assertEquals(listOf("showed"), events)
        assertEquals(1, view.childCount)
    }

    @Test
    fun backupBannerLoadListenerPassesOnAClickAndNoClose() {
        val clicks = mutableListOf<String>()
        // Only onAdClicked is overridden in the innermost listener, so clicks shows exactly which
        // calls pass through both wrappers.
        val listener = CompletingAdListener(CompletableDeferred(), ForwardingAdListener(object : AdEventListener3 {
            override fun onAdClicked(scriptName: String, adNetworkName: String) {
                clicks += scriptName
            }
        }))
        // The dismiss is sent before the click. The assertion expects only "clicked", so a close
        // is not forwarded.
        listener.onAdDismissed("closed", AdNetwork.AD_MOB.value)
        listener.onAdClicked("clicked", AdNetwork.AD_MOB.value)
        assertEquals(listOf("clicked"), clicks)
    }

    @Test
    fun backupLoadFailureReachesTheDelegate() {
        // The load failure carries an empty script name and must reach the inner onAdLoadFail
        // synchronously, because the assertion follows with no looper idling.
        DeferredAdListener2(CompletableDeferred(), DelegatingAdListener2(object : AdEventListener3 {
            override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
                events += "fail:${error.code}"
            }
        })).onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), "", "admob")
        assertEquals(listOf("fail:${IKSdkErrorCode.NO_AD_FROM_SERVER.code}"), events)
    }
}
