/*
 * Sends events and a user property through IKTrackingHelper and reads them back from
 * FirebaseAnalytics under Robolectric. The analytics getter fetches the instance for the test
 * application each time it is read. Only the first test starts IKSdkInitProvider. The last test
 * clears AppContextHolder and checks that the logged-event count does not change.
 */
package com.dortalor.android.sdk.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.core.IKSdkInitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tracking events of the app (sendTracking, logEvent) and user properties reach Firebase
 * Analytics through the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKTrackingHelperTest {

    private val analytics get() = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun sendTrackingLogsTheEventWithItsTextParameters() {
        Robolectric.setupContentProvider(IKSdkInitProvider::class.java)

        // Every parameter value is text; the null one for name_device is logged as unknown, as the
        // assert below shows.
        IKTrackingHelper.sendTracking("connect_2", "action_name" to "device_select", "name_device" to null)

        // last() is the event this call added, read together with its parameters.
        val event = analytics.loggedEvents.last()
        assertEquals("connect_2", event.name)
        assertEquals("device_select", event.params.getString("action_name"))
        assertEquals("unknown", event.params.getString("name_device"))
    }

    @Test
    fun userPropertyIsSet() {
        IKTrackingHelper.setUserProperty(ApplicationProvider.getApplicationContext(), "campaign", "meta")

        assertEquals("meta", analytics.getUserProperty("campaign"))
    }

    @Test
    fun eventsBeforeTheSdkHasAContextAreDropped() {
        com.dortalor.sdk.ik_sdk.config.AppContextHolder.context = null
        // The count is compared with its value before the call, so events already logged earlier
        // do not affect the result.
        val before = analytics.loggedEvents.size

        IKTrackingHelper.sendTracking("loaded_device")

        assertEquals(before, analytics.loggedEvents.size)
    }
}
