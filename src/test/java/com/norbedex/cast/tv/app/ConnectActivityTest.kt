package com.norbedex.cast.tv.app

import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.connecttv.ConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/** The connect screen lists the discovered TV under its brand and connects it when picked. */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    @Test
    fun pickedRokuIsConnectedAndItsChannelsRead() {
        System.setProperty(DiscoveryManager.SETTING, "Roku@127.0.0.1/Living Room Roku")
        DiscoveryManager.destroy()
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list_device)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 1 })
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(waitFor { TVConnectController.getInstance().isConnected })
        assertEquals("Living Room Roku", TVConnectController.getInstance().connectableDevice.friendlyName)
        assertTrue(waitFor { TVConnectController.getInstance().rokuChanelList.isNotEmpty() })
    }
}
