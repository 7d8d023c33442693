/*
 * Checks that IkmCoreFMService turns an FCM message carrying an SDK notification into a posted
 * notification. The notification's title and text come from the message, and its tap opens the
 * activity class named in preferences. The service handles the intent away from the test thread,
 * so the test polls the main looper until the notification manager holds a notification or 5 s
 * pass.
 */
package com.dortalor.sdk.ik_sdk.notification

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An FCM message with an SDK notification is posted as the SDK's own notification, opening the
 * stored splash screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageTest {

    @Test
    fun pushMessageBecomesANotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The preferences must be initialized before the write below can store anything.
        DataPrefs.init(app)
        // Stores the activity class that the notification should open; the last assertion compares
        // against the same name.
        runBlocking { WritePrefString("splash_name_shf", Activity::class.java.name) }
        // Creates the service through its lifecycle, so handleIntent runs on a created service.
        val service = Robolectric.setupService(IkmCoreFMService::class.java)

        // The extras follow FCM's data message layout, with "gcm.notification." keys holding the
        // title and body.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("gcm.notification.title", "New channels")
            putExtra("gcm.notification.body", "Three channels were added")
            putExtra("notify_send_id", "n-1")
        })

        // The shadow records every notification posted, so the test can read what the service
        // built.
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 5000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single fails if more than one notification was posted.
        val notification = manager.allNotifications.single()
        assertEquals("New channels", shadowOf(notification).contentTitle)
        assertEquals("Three channels were added", shadowOf(notification).contentText)
        // The content intent's component must be the stored class, so a tap opens the stored
        // splash screen.
        assertEquals(Activity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
