/*
 * Drives Android TV pairing through ConnectActivity against the TV from StandInTv.start(), then
 * presses two keys on MainActivity's remote tab. The SETTING property decides what
 * DiscoveryManager reports, and destroying the manager after setting it makes the next one read
 * it. pickAndType taps the row that row() finds and types into the PIN dialog. The wrong code must
 * leave the controller disconnected before the right one connects it. TVConnectController is a
 * singleton, so tearDown disconnects it and resets discovery for the next test.
 */
package com.norbedex.cast.tv

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.PinCodeDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInTv
import java.util.concurrent.TimeUnit

/** Android TV from the connect screen: the code the TV shows (a wrong one fails), then the remote tab's keys. */
@RunWith(RobolectricTestRunner::class)
class AndroidTvRemoteTest {
    /**
     * Set up as a field, so each test instance gets its own TV, which tearDown stops.
     */
    private val tv = StandInTv.start()

    init {
        // Runs in init, so it takes effect before the test builds any activity.
        AppDriver.enableBoundClicks()
    }

    @After
    fun tearDown() {
        tv.stop()
        // The controller outlives the test, so its connection is dropped here and the next test
        // starts unconnected.
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    @Test
    fun pairsWithTheShownCodeThenRemoteTabKeysReachTheTv() {
        // Both entries carry the name Den TV, and row() takes the first list row that shows it.
        System.setProperty(DiscoveryManager.SETTING, "Chromecast@127.0.0.1/Den TV,AndroidTV2@127.0.0.1:6466/Den TV")
        // Destroyed after the property is set, so the next DiscoveryManager reads it.
        DiscoveryManager.destroy()
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        val list = connect.findViewById<RecyclerView>(R.id.rcv_list_device)
        // Rows appear only once discovery delivers the device, and waitFor pumps the main looper
        // while it waits.
        assertTrue(waitFor { row(list) != null })

        pickAndType(list, "9999")
        // The wrong code has to reach the TV and be refused there, then show the connect_fail
        // toast, with no connection left behind.
        assertTrue(tv.await("ATV BAD SECRET"))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == connect.getString(R.string.connect_fail) })
        assertFalse(TVConnectController.getInstance().isConnected)
        // Picking the row again opens a fresh PinCodeDialog, and pickAndType waits for one that is
        // not the failed attempt's.
        pickAndType(list, "1234")
        assertTrue(waitFor { TVConnectController.getInstance().isConnected })
        // After pairing, the TV must also have logged its first ping.
        assertTrue(tv.await("ATV PONG 1"))

        IapUtils.setPayment(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the Android TV Home key is in MainActivity's layout before it is clicked.
        assertTrue(waitFor { main.findViewById<View>(R.id.ivAndroidTvHome) != null })
        for (key in listOf(R.id.ivAndroidTvHome, R.id.ivAndroidTvVolumeUp)) {
            main.findViewById<View>(key).performClick()
            // Gives the main looper a second between presses, so each click is handled before the
            // next one.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // containsAll ignores order and extra records, so other traffic from the TV does not fail
        // the check.
        assertTrue(waitFor { tv.received().containsAll(listOf("ATV KEY 3", "ATV KEY 24")) })
    }

    private fun pickAndType(list: RecyclerView, code: String) {
        // Kept so that a new PIN dialog can be told apart from an earlier one that is still
        // recorded as the latest.
        val before = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the list's double-tap guard
        row(list)!!.performClick()
        // The check is on identity as well as type, because on the second attempt the first dialog
        // would match at once.
        assertTrue(waitFor { ShadowDialog.getLatestDialog().let { it is PinCodeDialog && it !== before } })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtPinCode).setText(code)
        dialog.findViewById<View>(R.id.tvPinCodeOk).performClick()
    }

    private fun row(list: RecyclerView): View? {
        // Measured and laid out by hand so the RecyclerView binds child rows that the scan below
        // can read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Scans only the bound children and gives null when none shows Den TV in tvNameDevice.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvNameDevice)?.text == "Den TV" }
    }
}
