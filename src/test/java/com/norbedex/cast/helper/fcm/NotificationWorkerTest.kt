/*
 * Runs OneTimeNotificationWorker through WorkManager with KEY_IS_SALE true and checks the
 * notification it posts. The request is enqueued, then the shadow NotificationManager is polled
 * for about five seconds while the main looper is idled. Exactly one notification is expected,
 * with the sale title. Its content intent must open SplashActivity with KEY_CLICK_NOTIFY set to 5.
 */
package com.norbedex.cast.helper.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.norbedex.cast.R
import com.norbedex.cast.ui.splash.SplashActivity
import com.norbedex.cast.utils.Const
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reminder MainActivity queues when it stops, run by WorkManager: its notification opens the splash. */
@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun saleReminderOpensTheSplashFromItsNotification() {
        // KEY_IS_SALE true selects the sale title checked below.
        val request = OneTimeWorkRequest.Builder(OneTimeNotificationWorker::class.java)
            .setInputData(workDataOf("KEY_IS_SALE" to true)).build()
        WorkManager.getInstance(app).enqueue(request)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Up to 50 rounds of 100 ms, about five seconds, stopping as soon as a notification is
        // posted.
        for (i in 0 until 50) {
            if (manager.allNotifications.isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single fails when there is no notification as well as when there are several.
        val notification = manager.allNotifications.single()
        assertEquals(app.getString(R.string.notification_title_sale), notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent held by the PendingIntent, so its component and extras can be
        // read.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // A default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(5, opened.getIntExtra(Const.KEY_CLICK_NOTIFY, 0))
    }
}
