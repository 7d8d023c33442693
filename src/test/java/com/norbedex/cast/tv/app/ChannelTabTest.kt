/*
 * Opens MainActivity's channel tab with a device already set on TVConnectController, taps the
 * first app in the grid, and checks that the TV receives the launch. The LG test connects a webOS
 * device itself and waits for the connection. The Roku test sets no SETTING and uses whatever
 * device DiscoveryManager lists by default. Both lay the grid out by hand so that view holders
 * exist to click.
 */
package com.norbedex.cast.tv.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/** The main screen's channel tab: the TV's apps are listed and the picked one launched. */
@RunWith(RobolectricTestRunner::class)
class ChannelTabTest {
    /**
     * Started per test instance and stopped in tearDown.
     */
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    @Test
    fun lgAppsAreListedAndThePickedOneLaunched() {
        System.setProperty(DiscoveryManager.SETTING, "webOS TV@127.0.0.1/LG Stand-in/LG")
        DiscoveryManager.destroy()
        val device = DiscoveryManager.getInstance().compatibleDevices.values.first()
        // Connected directly, not through the connect screen, before it is handed to the
        // controller.
        device.connect()
        assertTrue(waitFor { device.isConnected })
        TVConnectController.getInstance().connectableDevice = device
        // Marks the user as paid before MainActivity is built.
        IapUtils.setPayment(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<View>(R.id.llChannel).performClick()
        // Waits for exactly two apps, looking the grid up again each time because it may only
        // exist after the tab click.
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.rcv_list_channel_lg)?.adapter?.itemCount ?: 0) == 2 })
        val grid = main.findViewById<RecyclerView>(R.id.rcv_list_channel_lg)
        // Laid out by hand so findViewHolderForAdapterPosition has a bound row to return.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The launch has to reach the TV as an ssap launcher request over the websocket.
        assertTrue(waitFor { tv.received().contains("WS ssap://system.launcher/launch") })
    }

    @Test
    fun rokuInstalledChannelIsLaunched() {
        // No SETTING is set here, so the DiscoveryManager built next runs with its default.
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        IapUtils.setPayment(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<View>(R.id.llChannel).performClick()
        // Any number of installed channels will do, as long as there is at least one.
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 })
        val grid = main.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Any POST to /launch/ counts, whatever channel id follows.
        assertTrue(waitFor { tv.received().any { it.startsWith("POST /launch/") } })
    }
}
