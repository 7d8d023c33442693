/*
 * Starts IkmASideLock with a push map passed as the ik_hp_mdt extra and waits for its action label
 * to be filled. It then checks the title and description shown and the default action label. Last,
 * it checks that clicking the action starts the class held in DefaultActivityHolder, with the
 * pushed feature passed on. DefaultActivityHolder.activityClass is process-wide, so tearDown
 * clears it after every test.
 */
package com.dortalor.android.sdk.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lock-screen push: the pushed title and text are read from the push extras, and its action
 * opens the app's screen with the pushed feature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreenPushTest {

    @After
    fun tearDown() {
        DefaultActivityHolder.activityClass = null
    }

    @Test
    fun pushExtrasAreShownAndTheActionOpensTheFeature() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager has no icon for the app until one is set.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.BLUE))
        // Any class works here, because the test only compares the started component's name with
        // this one.
        DefaultActivityHolder.activityClass = Activity::class.java
        // The map has a title, a description and a feature, but no action-label key.
        val push = hashMapOf("ik_hp_ntf_title" to "Watch tonight", "ik_hp_ntf_des" to "New channels", "feature" to "cast")
        val intent = Intent(app, IkmASideLock::class.java).putExtra("ik_hp_mdt", push)
        // setup() runs create, start and resume, so the views exist before the wait below.
        val activity = Robolectric.buildActivity(IkmASideLock::class.java, intent).setup().get()

        val title = activity.findViewById<TextView>(R.id.ikAsTitle)
        val deadline = System.currentTimeMillis() + 5000
        // The action label is filled some time after setup, so the loop idles the main looper
        // every 20 ms until it has text. It gives up after 5 s and leaves any miss to the asserts
        // that follow.
        while (activity.findViewById<TextView>(R.id.ikAsTvAction).text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Watch tonight", title.text.toString())
        assertEquals("New channels", activity.findViewById<TextView>(R.id.ikAsDescription).text.toString())
        // No action label is pushed: the default one is shown.
        assertEquals("Open", activity.findViewById<TextView>(R.id.ikAsTvAction).text.toString())

        activity.findViewById<TextView>(R.id.ikAsTvAction).performClick()
        // This is the intent Robolectric recorded for the click's startActivity; if nothing were
        // started it would be null, and the next line would fail.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, opened.component?.className)
        assertEquals("cast", opened.getStringExtra("ik_notify_feature"))
    }
}
