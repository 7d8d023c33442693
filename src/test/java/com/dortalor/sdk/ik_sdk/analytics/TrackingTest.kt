/*
 * Checks that AdRevenueTracker logs events and ad revenue to Firebase Analytics and that
 * AnalyticsTracker sends purchases to Adjust. The checks work by reading the lists of logged and
 * tracked events before and after each call. Only the entries added by this test's calls are
 * compared, because those lists last for the whole process.
 */
package com.dortalor.sdk.ik_sdk.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.Adjust
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tracking events and ad revenue reach Firebase Analytics, purchases reach Adjust.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingTest {
    /**
     * The same application context is used for Firebase Analytics and for AppContextHolder, so
     * both the tracker and the test read the same analytics instance.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eventsAndRevenueReachFirebaseAnalytics() {
        AppContextHolder.context = context
        // The analytics replacement is one per process: only what this test logs counts.
        val before = FirebaseAnalytics.getInstance(context).loggedEvents.size
        // Passes a null parameter value; the assertion below expects it to be logged as "unknown".
        AdRevenueTracker.trackAdEvent("ik_splash_show", "screen" to "splash", "value" to null)
        // The format is given as "banner_inline" and is expected to be reported as "banner". The
        // currency is not passed and comes out as "USD".
        AdRevenueTracker.trackAdRevenue("admob", 0.05, null, "unit_1", "AdMob", "banner_inline", "home")

        // Drops everything logged before this test, so earlier tests' events cannot match.
        val events = FirebaseAnalytics.getInstance(context).loggedEvents.drop(before)
        // single fails if the event was logged twice, or not at all.
        val show = events.single { it.name == "ik_splash_show" }
        assertEquals("splash", show.params.getString("screen"))
        assertEquals("unknown", show.params.getString("value"))
        val revenue = events.single { it.name == "paid_ad_impression" }
        assertEquals("banner", revenue.params.getString("ad_format"))
        assertEquals("USD", revenue.params.getString("currency"))
        // One revenue call logs both "paid_ad_impression" and "paid_ad_impression_all".
        assertTrue(events.any { it.name == "paid_ad_impression_all" })
    }

    @Test
    fun fcmEventsStayFilteredOut() {
        AppContextHolder.context = context
        AdRevenueTracker.trackAdEvent("ik_feature_fcm_track", "action" to "track")
        // Checks the whole log with none, so this event must never have been logged by any test.
        assertTrue(FirebaseAnalytics.getInstance(context).loggedEvents.none { it.name == "ik_feature_fcm_track" })
    }

    @Test
    fun purchaseReachesAdjust() {
        // Only growth in the list is checked, so events left by other tests do not matter.
        val before = Adjust.getTrackedEvents().size
        AnalyticsTracker.trackAdjustPurchase("token_p", 4_990_000.0, "USD", hashMapOf("product_id" to "premium_month"))
        assertTrue(Adjust.getTrackedEvents().size > before)
        // A blank event token sends nothing.
        val after = Adjust.getTrackedEvents().size
        // A token of one space counts as blank: the list size must stay the same.
        AnalyticsTracker.trackAdjustPurchase(" ", 1.0, "USD", hashMapOf())
        assertEquals(after, Adjust.getTrackedEvents().size)
    }
}
