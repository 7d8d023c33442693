/*
 * Checks the display-widget path. A native config is placed in ThrottledCache,
 * IKSdkController.loadNativeDisplayAd loads through the AdMob adapter, and the
 * IkmDisplayWidgetAdView it returns is either inspected or shown inside an IkmWidgetAdView. The
 * load helper sets the config, starts the load and pumps the main looper until a view or an error
 * arrives, storing the result in fields that each test then reads. The controller and caches are
 * process-wide, so reset runs both before and after every test to empty the ready ads and zero the
 * caches.
 */
package com.dortalor.sdk.ik_sdk.adflow

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The display widget: IKSdkController.loadNativeDisplayAd loads a native ad ahead on the AdMob
 * native loader (the Google Mobile Ads stand-in) and hands it to the app as an IkmDisplayWidgetAdView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayWidgetLoadTest {

    /**
     * Set by whichever load callback fires; the waiting loops end once either field is non-null.
     * JUnit creates a new instance for each test, so every test starts with both fields null.
     */
    private var loaded: IkmDisplayWidgetAdView? = null
    private var error: IKAdError? = null

    private fun load(unitId: String) {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // The cache holds a pair of the current time and a native config with one enabled AdMob
        // adapter carrying the given unit; reset puts back 0L paired with null. The tests pass a
        // blank unit through here to reach the failure case.
        ThrottledCache.interstitialCache = System.currentTimeMillis() to IKSdkNativeDto(0).apply {
            adapters = arrayListOf(
                IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, adData = mutableListOf(IKAdUnitDto(adUnitId = unitId, adPriority = 1)))
            )
        }
        IKSdkController.loadNativeDisplayAd("back_app", object : IKLoadDisplayAdViewListener {
            override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
                loaded = view
            }

            override fun onAdLoadFail(error: IKAdError) {
                this@DisplayWidgetLoadTest.error = error
            }
        })
        // Allows up to 10 s, twice the wait used in the other flow tests, polling every 10 ms.
        val end = System.currentTimeMillis() + 10000
        while (loaded == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The native controller is an object: an ad another test left ready would answer the empty unit's load. */
    @Before
    @After
    fun reset() {
        // Clears under the adapter's mutex so the clear cannot interleave with a load coroutine
        // that is adding to ads.
        runBlocking { AdLoadRequester.adMobLazy.value.let { it.mutex.withLock { it.ads.clear() } } }
        // Both caches are zeroed because each test sets its own. Only
        // loadedDisplayAdShowsInAWidget sets configRewardCache, and it must not leak into the
        // other tests.
        ThrottledCache.interstitialCache = 0L to null
        ThrottledCache.configRewardCache = 0L to null
    }

    @Test
    fun displayAdLoadsAheadAsANativeView() {
        load("ca-app-pub-test/native")
        // Compares the error as text, so a failure message shows its code and message; null means
        // no error was reported.
        assertEquals(null, error?.let { "${it.code} ${it.message}" })
        val view = loaded!!
        assertEquals("native", view.adFormat)
        // adObject is the loaded wrapper, and its loadedAd must be a Google Mobile Ads NativeAd.
        assertTrue((view.adObject as IKSdkBaseLoadedAd).loadedAd is NativeAd)
        assertEquals(AdNetwork.AD_MOB.value, view.priority?.adNetwork)
    }

    @Test
    fun loadedDisplayAdShowsInAWidget() {
        // The widget config enables back_app for the native format, the same screen name the
        // display ad is loaded for and later shown on.
        ThrottledCache.configRewardCache = System.currentTimeMillis() to
            IKSdkProdWidgetDto(data = listOf(IKSdkProdWidgetDetailDto("back_app", IKAdFormat.NATIVE.value, enable = true)))
        load("ca-app-pub-test/native")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = IkmWidgetAdView(activity).also { activity.setContentView(it) }
        // The layout gets a title, body and call-to-action view to hold the native ad's fields.
        widget.adLoader.widgetLayout = IkmWidgetAdLayout(activity).apply {
            titleView = TextView(activity)
            bodyView = TextView(activity)
            callToActionView = TextView(activity)
        }
        var showed = false
        widget.adLoader.showWithDisplayAdView(loaded!!, "back_app", object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                showed = true
            }

            override fun onAdShowFail(error: IKAdError) {
                this@DisplayWidgetLoadTest.error = error
            }
        })
        val end = System.currentTimeMillis() + 10000
        // Ends on showed, on any show error, or after 10 s. Because error is shared, a load error
        // would also stop this loop, and the assertion below reports it.
        while (!showed && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(null, error?.let { "${it.code} ${it.message}" })
        assertTrue(showed)
        // After a successful show the widget must hold exactly one child view.
        assertEquals(1, widget.childCount)
    }

    @Test
    fun emptyUnitGivesNoAdFromServer() {
        // A blank unit id must end in NO_AD_FROM_SERVER. If the load times out, error stays null
        // and the assertion fails.
        load(" ")
        assertEquals(IKSdkErrorCode.NO_AD_FROM_SERVER.code, error?.code)
    }
}
