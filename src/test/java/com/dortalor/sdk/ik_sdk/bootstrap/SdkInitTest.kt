package com.dortalor.sdk.ik_sdk.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK's start from IKSdkController.init (the app's Application.onCreate): the init tasks
 * (Adjust, MobileAds, AppLovin, SDK config, data holder), the lifecycle observer and the activity
 * tracking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkInitTest {

    /** What the init tasks set is process-wide: clear it so only this start can set it. */
    @Before
    fun setUp() {
        FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).setUserProperty("user_campaign", null)
        RemoteConfigRepository.adDataRepository.value = null
    }

    @Test
    fun initTasksRunFromTheStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        IKSdkController.init(app)

        // The Adjust init task sets the campaign of the user once it has run.
        val analytics = FirebaseAnalytics.getInstance(app)
        val deadline = System.currentTimeMillis() + 5000
        while (analytics.getUserProperty("user_campaign") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("none", analytics.getUserProperty("user_campaign"))
        // The SDK config task opened the ad config store.
        while (RemoteConfigRepository.adDataRepository.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(RemoteConfigRepository.adDataRepository.value)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityTracker.currentActivity())
    }

    /** The helper's job lives on for the task's 30 s, then it is cancelled and ready cleared. */
    @Test
    fun helperJobIsCancelledOnlyAfterTheDelay() {
        BdmHelper.ready = true
        BdmHelper.scope.launch { CancelJobAfterDelayTask().run(this) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(BdmHelper.supervisorJob.isActive)
        assertTrue(BdmHelper.ready)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(BdmHelper.supervisorJob.isActive)
        assertFalse(BdmHelper.ready)
    }
}
