/*
 * Drives InstallChannelRokuActivity against StandInTv and checks the requests StandInTv records.
 * StandInTv starts in a field initializer, so each test gets its own instance. Each test rebuilds
 * DiscoveryManager and gives the first compatible device to TVConnectController before it builds
 * the activity, so the screen has a device when it is created. The action button must send the
 * install request. After that, either the main looper is advanced and Select follows, or a later
 * Done tap moves the pager to its fourth page.
 */
package com.norbedex.cast.tv.app

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.channel_roku.InstallChannelRokuActivity
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInTv
import java.util.concurrent.TimeUnit

/** The companion channel install screen asks the Roku to install the channel, then confirms with Select. */
@RunWith(RobolectricTestRunner::class)
class InstallChannelRokuTest {
    private val tv = StandInTv.start()

    /**
     * Stops StandInTv, drops the shared controller's connection and destroys the discovery
     * singleton, so no device or session carries into the next test.
     */
    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
    }

    @Test
    fun installThenSelect() {
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        val activity = Robolectric.buildActivity(InstallChannelRokuActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.btnAction).performClick()

        assertTrue(tv.await("POST /install/" + ChannelRokuID.MY_CHANNEL.id))
        // Select is not sent until the main looper runs forward, so three seconds of posted work
        // are idled before the test waits for it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(tv.await("POST /keypress/Select"))
    }

    /** Closing a first visit stops its channel check without stopping the next visit's Done check. */
    @Test
    fun doneOnALaterVisitFindsTheInstalledChannel() {
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        // A first visit is created and destroyed before the second is built, so the second visit's
        // Done check runs after an earlier visit has already been closed.
        Robolectric.buildActivity(InstallChannelRokuActivity::class.java).setup().destroy()
        val activity = Robolectric.buildActivity(InstallChannelRokuActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(tv.await("POST /install/" + ChannelRokuID.MY_CHANNEL.id))

        activity.findViewById<View>(R.id.rlt_done).performClick()

        // Index 3 is the pager's fourth page. waitFor polls because the page changes only after
        // the click has returned.
        assertTrue(waitFor { activity.findViewById<ViewPager>(R.id.viewPager).currentItem == 3 })
    }
}
