/*
 * Starts the app through AppDriver and checks the main screen reached from the launcher: tab
 * paging, the exit dialog, scheduled reminders and launcher shortcuts. Most tests use paidMain,
 * which sets payment to true and runs the driver until MainActivity is current. Reminder checks
 * query WorkManager for enqueued work tagged with NotificationWorker's class name, and
 * AlarmManager's shadow for the next alarm, whose PendingIntent is sent by hand. Robolectric's
 * latest-dialog and shortcut shadows are read directly.
 */
package com.norbedex.cast.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.connectsdk.TVConnectController
import com.norbedex.cast.R
import com.norbedex.cast.helper.fcm.NotificationWorker
import com.norbedex.cast.helper.service.RemindAlarmReceiver
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.connecttv.irtv.IRSearchActivity
import com.norbedex.cast.ui.dialog.ExitAppDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.ImageOnlineActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen reached from the launcher: its tabs, exit dialog, reminders and shortcuts. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /** A returning, unpaid user: the sale screen first, closed with its own button. */
    private fun paidMain(): MainActivity {
        IapUtils.setPayment(true)
        driver.launch()
        // run is given up to 15 000 ms and returns the current activity; the cast fails if that is
        // not MainActivity.
        return driver.run(15_000) { it is MainActivity } as MainActivity
    }

    @Test
    fun tabsSwitchThePages() {
        val main = paidMain()
        val pager = main.findViewById<ViewPager2>(R.id.vpHome)
        // Tab to page: channel 1, cast 2, settings 3, remote 0. Remote comes last, so every click
        // changes the page and the loop ends back on page 0.
        for ((tab, page) in listOf(R.id.llChannel to 1, R.id.llCast to 2, R.id.llSettings to 3, R.id.llRemote to 0)) {
            main.findViewById<View>(tab).performClick()
            // 500 ms of driver time passes before currentItem is read.
            driver.run(500)
            assertEquals(page, pager.currentItem)
        }
    }

    @Test
    fun backShowsTheExitDialog() {
        val main = paidMain()
        main.onBackPressedDispatcher.onBackPressed()
        // The latest dialog must be the exit dialog and still showing.
        assertTrue(ShadowDialog.getLatestDialog() is ExitAppDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun unpaidUserGetsTheSaleReminderAndTheDailyWorker() {
        driver.unpaidMain()
        // get() blocks until the query finishes; only enqueued work is counted.
        val works = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        assertTrue(works.any { NotificationWorker::class.java.name in it.tags })
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(RemindAlarmReceiver.ACTION, shadowOf(alarm.operation!!).savedIntent.action)
        // Sending the alarm's PendingIntent by hand delivers RemindAlarmReceiver.ACTION. After 500
        // ms, exactly one notification must be posted.
        alarm.operation!!.send()
        driver.run(500)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
    }

    /** Each creation of the main screen plans the daily worker again; one stays planned. */
    @Test
    fun aSecondPlanKeepsOneDailyWorker() {
        val main = paidMain()
        // setAlarm runs again on the same screen, yet only one NotificationWorker work may stay
        // enqueued.
        main.setAlarm()
        driver.run(500)
        val works = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        assertEquals(1, works.count { NotificationWorker::class.java.name in it.tags })
    }

    /** The promo shows on the remote tab as the stored flag says, once the Noel offer has been shown. */
    @Test
    fun floatingPromoShowsOnTheRemoteTab() {
        val main = driver.unpaidMain()
        SharedPrefsUtil.getInstance().setIsNoelEnable(true)
        TVConnectController.getInstance().isShowedIapNoelDefault = true
        // Both flags are set after the remote tab is already shown, so the tabs are switched away
        // and back before visibility is read.
        main.findViewById<View>(R.id.llChannel).performClick()
        main.findViewById<View>(R.id.llRemote).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.groupFloating).visibility)
    }

    @Test
    fun castItemOpensImageSearchAndTheIrButtonOpensTheIrSearch() {
        val main = paidMain()
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        main.findViewById<View>(R.id.fmCastLlAudioImageOnline).performClick()
        (driver.run(2_000) { it is ImageOnlineActivity } as ImageOnlineActivity).finish()
        driver.run(500) { it is MainActivity }
        main.findViewById<View>(R.id.imvConnect).performClick()
        (driver.run(5_000) { it is ConnectActivity } as ConnectActivity).findViewById<View>(R.id.btnIr).performClick()
        assertTrue(driver.run(2_000) { it is IRSearchActivity } is IRSearchActivity)
    }

    @Test
    fun shortcutsAreAddedForTheLauncher() {
        // Pin shortcut support is turned on in the shadow before paidMain launches the app, so it
        // is in place when the shortcuts are added.
        shadowOf(app.getSystemService(ShortcutManager::class.java)).setIsRequestPinShortcutSupported(true)
        paidMain()
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isNotEmpty())
    }
}
