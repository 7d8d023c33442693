/*
 * Takes two paths into the connect screen: built directly with Robolectric for a Roku, and reached
 * from Main through AppDriver for an LG webOS TV. Both wait until the adapter holds a TVObject,
 * lay the list out by hand so view holders exist, and then click a fixed adapter position.
 * TVConnectController is a singleton and AppDriver holds app state. tearDown therefore
 * disconnects, clears the SETTING property, destroys discovery and closes the driver.
 */
package com.norbedex.cast.tv.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.connecttv.DeviceListAdapter
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.dialog.rate.RateDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInTv

/**
 * The connect screen lists the discovered TV under its brand and connects it when picked; after a
 * connect it closes (once the rate dialog, shown the first time, is dismissed) and Main is back.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    private val tv = StandInTv.start()
    /**
     * Only the second test drives it, but tearDown closes it either way.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
        driver.close()
    }

    @Test
    fun pickedRokuIsConnectedAndItsChannelsRead() {
        // Read by the DiscoveryManager built after the destroy() on the next line.
        System.setProperty(DiscoveryManager.SETTING, "Roku@127.0.0.1/Living Room Roku")
        DiscoveryManager.destroy()
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list_device)
        // Waits on the adapter's list rather than drawn rows, since rows exist only after the
        // layout below.
        assertTrue(waitFor { (list.adapter as DeviceListAdapter).currentList.any { it.device is TVObject } })
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // Position 1, after the brand heading the TV is listed under.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(waitFor { TVConnectController.getInstance().isConnected })
        // The connected device is the one picked, with the name the setting gave it.
        assertEquals("Living Room Roku", TVConnectController.getInstance().connectableDevice.friendlyName)
        // Connecting a Roku also fills the controller's channel list from the TV.
        assertTrue(waitFor { TVConnectController.getInstance().rokuChanelList.isNotEmpty() })
    }

    @Test
    fun connectFromMainClosesTheConnectScreen() {
        IapUtils.setPayment(true)
        System.setProperty(DiscoveryManager.SETTING, "webOS TV@127.0.0.1/LG Stand-in/LG")
        // Launches after the property is set, so the app's discovery sees the LG device.
        driver.launch()
        // The !! fails the test if Main does not appear within that run.
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.imvConnect).performClick()
        val connect = driver.run(5_000) { it is ConnectActivity }!!
        // The connected animation plays, and ends the screen, once its window is shown.
        driver.showWindow(connect)
        val list = connect.findViewById<RecyclerView>(R.id.rcv_list_device)
        // The result is not asserted, so a missing row fails at findViewHolderForAdapterPosition
        // instead.
        driver.run(5_000) { (list.adapter as DeviceListAdapter).currentList.any { it.device is TVObject } }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The test takes position 3 as the LG TV's row for this setting.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        // run returns the activity that met the condition, and assertSame needs it to be the
        // original Main rather than a new one.
        assertSame(main, driver.run(10_000) {
            (ShadowDialog.getLatestDialog() as? RateDialog)?.takeIf { it.isShowing }?.dismiss()
            it === main
        })
        // Main coming back is not enough, because the TV must also stay connected.
        assertTrue(TVConnectController.getInstance().isConnected)
    }
}
