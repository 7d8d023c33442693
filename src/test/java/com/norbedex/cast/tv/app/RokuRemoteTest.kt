/*
 * Opens MainActivity with payment set and a Roku device already held by TVConnectController, then
 * presses remote keys and checks what StandInTv received. AppDriver.enableBoundClicks is called in
 * init, before any test builds a view. The first test waits for each keypress and lets pending
 * work finish with settle. It then asserts each key arrived exactly once, so a duplicate send
 * fails it. The second test dispatches a raw down and up on the touchpad and expects Select with
 * no Right move.
 */
package com.norbedex.cast.tv.app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.settle
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/** The Roku remote on the main screen's remote tab: each press reaches the TV once. */
@RunWith(RobolectricTestRunner::class)
class RokuRemoteTest {
    private val tv = StandInTv.start()

    init {
        AppDriver.enableBoundClicks()
    }

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
    }

    @Test
    fun homeAndVolumeUpReachTheTvOncePerPress() {
        DiscoveryManager.destroy()
        // The controller must hold the device before the activity is built; the discovery
        // singleton is destroyed first so its device list is built anew.
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        // Each test sets payment to true before MainActivity is created.
        IapUtils.setPayment(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The remote's views may not exist right after setup, so the test polls until ivRokuHome
        // can be found instead of looking it up once.
        assertTrue(waitFor { main.findViewById<View>(R.id.ivRokuHome) != null })

        main.findViewById<View>(R.id.ivRokuHome).performClick()
        // The message shows everything StandInTv received, so a failure shows which keys did
        // arrive.
        assertTrue(tv.received().toString(), waitFor { tv.received().contains("POST /keypress/Home") })
        main.findViewById<View>(R.id.ivRokuVolumeUp).performClick()
        assertTrue(waitFor { tv.received().contains("POST /keypress/VolumeUp") })
        // settle runs before the counts so a late second keypress would be counted, not missed.
        settle()
        assertEquals(1, tv.count("POST /keypress/Home"))
        assertEquals(1, tv.count("POST /keypress/VolumeUp"))
    }

    @Test
    fun touchpadTapSendsSelect() {
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        IapUtils.setPayment(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.findViewById<View>(R.id.flRokuTouchpad) != null })

        val pad = main.findViewById<View>(R.id.flRokuTouchpad)
        // Both events share one down time. The up comes 50 ms later at the same point, 10,10, so
        // the touchpad sees a short tap with no movement.
        val time = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(tv.received().toString(), waitFor { tv.received().contains("POST /keypress/Select") })
        // Zero Right presses shows the tap was not read as a swipe.
        assertEquals(0, tv.count("POST /keypress/Right"))
    }
}
