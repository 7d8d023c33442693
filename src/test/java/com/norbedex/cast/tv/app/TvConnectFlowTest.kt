/*
 * Drives TVConnect against a local TV server that records what it receives, using one
 * DiscoveryManager setting string per brand. connect writes the setting to a system property,
 * rebuilds DiscoveryManager, builds a themed AppCompatActivity and connects to the first
 * compatible device. Its listener logs "connected <name>" or "failed <message>" into results. Keys
 * are then sent through clickHome, a dialog's text field or a direct manager call, and the
 * server's await, count and received confirm what arrived. tearDown stops the server and resets
 * the controller's connection, its Fire TV ADB flag, the payment state, the setting and the
 * discovery manager.
 */
package com.norbedex.cast.tv.app

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.R
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.tv.settle
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.HomeCastFragment
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.dialog.KeyCodeDialog
import com.norbedex.cast.ui.dialog.KeyboardAdbFireTVDialog
import com.norbedex.cast.ui.dialog.KeyboardDialog
import com.norbedex.cast.ui.dialog.PinCodeDialog
import com.norbedex.cast.ui.dialog.TextInputDialog
import com.norbedex.cast.utils.ConnectDeviceListener
import com.norbedex.cast.utils.TVConnect
import com.norbedex.cast.utils.clickHome
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter
import com.norbedex.cast.utils.sdk_tv.rokutv.CallApiRoku
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInTv

/** Connecting to a discovered TV through TVConnect, per brand, then a key through clickHome. */
@RunWith(RobolectricTestRunner::class)
class TvConnectFlowTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own server, started
     * before any connect call.
     */
    private val tv = StandInTv.start()

    init {
        // Running in init means this applies before the body of every test.
        AppDriver.enableBoundClicks()
    }
    /**
     * Connection outcomes in arrival order. A test that reconnects can see a failure logged before
     * its success.
     */
    private val results = mutableListOf<String>()

    @After
    fun tearDown() {
        tv.stop()
        // Disconnects the shared controller before the discovery manager is destroyed below.
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().byAdbFireTV = false
        IapUtils.setPayment(false)
        // With the property cleared and the manager destroyed, the next test's connect builds
        // discovery only from its own setting.
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    private fun connect(setting: String, waitForResult: Boolean = true): AppCompatActivity {
        System.setProperty(DiscoveryManager.SETTING, setting)
        // Destroying first means the getInstance call below makes a new manager after the property
        // is set.
        DiscoveryManager.destroy()
        // Clears TCLRemoter's shared instance so a TCL remote from an earlier test is not reused.
        TCLRemoter.instance = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so that views built during onCreate use it.
        controller.get().setTheme(R.style.Theme_RemoteAll)
        val activity = controller.setup().get()
        // A snapshot of the compatible devices. The first one's friendly name names the TVObject,
        // and the whole list goes with it.
        val devices = ArrayList(DiscoveryManager.getInstance().compatibleDevices.values)
        TVConnect.getInstance().addDeviceListener(object : ConnectDeviceListener {
            override fun onSuccess(connectableDevice: ConnectableDevice) {
                TVConnectController.getInstance().connectableDevice = connectableDevice
                results.add("connected " + connectableDevice.friendlyName)
            }

            override fun onFail(connectableDevice: ConnectableDevice?, error: ServiceCommandError?) {
                results.add("failed " + error?.message)
            }
        })
        TVConnect.getInstance().connectDevice(activity.lifecycleScope, activity, TVObject(devices[0].friendlyName, devices))
        // The pairing tests pass false, because a dialog must be answered before any result can
        // arrive.
        if (waitForResult) assertTrue(waitFor { results.isNotEmpty() })
        return activity
    }

    @Test
    fun rokuConnectsAndHomeReachesTheTvOnce() {
        val activity = connect("Roku@127.0.0.1/Living Room Roku")
        assertEquals(listOf("connected Living Room Roku"), results)

        clickHome(activity, activity.lifecycleScope)

        assertTrue(tv.await("POST /keypress/Home"))
        // After settling, a count of 1 shows that the Home press reached the TV once and was not
        // sent twice.
        settle()
        assertEquals(1, tv.count("POST /keypress/Home"))
    }

    @Test
    fun rokuChannelListIsRead() {
        connect("Roku@127.0.0.1")

        // The assertion waits until the controller's channel list holds a "Netflix" title.
        CallApiRoku.getListChannel(org.robolectric.RuntimeEnvironment.getApplication())

        assertTrue(waitFor { TVConnectController.getInstance().rokuChanelList.any { it.title == "Netflix" } })
    }

    @Test
    fun samsungConnectsThroughItsRemoteSocket() {
        val activity = connect("Samsung@127.0.0.1/Samsung Stand-in/Samsung")
        assertEquals(listOf("connected Samsung Stand-in"), results)

        clickHome(activity, activity.lifecycleScope)

        assertTrue(tv.await("SAMSUNG KEY_HOME"))
    }

    @Test
    fun lgConnectsOverWebOsAndTakesKeys() {
        val activity = connect("webOS TV@127.0.0.1/LG Stand-in/LG")
        assertEquals(listOf("connected LG Stand-in"), results)

        clickHome(activity, activity.lifecycleScope)

        assertTrue(tv.await("WS ssap://com.webos.service.networkinput/button HOME"))
    }

    @Test
    fun lgKeyboardSendsTheTypedText() {
        val activity = connect("webOS TV@127.0.0.1/LG Stand-in/LG")
        val dialog = KeyboardDialog(activity)
        dialog.show()

        // Typing alone is expected to trigger insertText, with no send button pressed.
        dialog.findViewById<EditText>(R.id.edt_input)!!.setText("hi")

        assertTrue(tv.await("WS ssap://com.webos.service.ime/insertText"))
        // The typed text must appear quoted in a received body.
        assertTrue(tv.exchanges().any { it.body.contains("\"hi\"") })
    }

    @Test
    fun tclConnectsAfterItsProbe() {
        val activity = connect("TCL@127.0.0.1/TCL Stand-in/TCL")
        assertEquals(listOf("connected TCL Stand-in"), results)

        clickHome(activity, activity.lifecycleScope)

        assertTrue(tv.await("TCL TR_KEY_SMARTTV"))
    }

    @Test
    fun androidTvPairsWithTheCodeTypedIntoThePinDialog() {
        // Two entries share the name "Den TV". The result waits on the PIN dialog, so the test
        // waits for PinCodeDialog first.
        val activity = connect("Chromecast@127.0.0.1/Den TV,AndroidTV2@127.0.0.1:6466/Den TV", waitForResult = false)
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is PinCodeDialog })
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<EditText>(R.id.edtPinCode).setText("1234")
        // The connection result only comes after OK is pressed with the code entered.
        dialog.findViewById<View>(R.id.tvPinCodeOk).performClick()

        assertTrue(waitFor { results.isNotEmpty() })
        assertEquals(listOf("connected Den TV"), results)
        // Sends keycode 3 straight through AndroidTVManager rather than clickHome, and the server
        // must log "ATV KEY 3".
        AndroidTVManager.getInstance(activity).sendKeyPress(3)
        assertTrue(tv.await("ATV KEY 3"))
    }

    @Test
    fun rokuKeyboardSendsEachTypedCharacter() {
        val activity = connect("Roku@127.0.0.1")
        val dialog = TextInputDialog(activity)
        dialog.show()

        dialog.findViewById<EditText>(R.id.text_box)!!.setText("a b")

        // The keypresses go out one after another off the main thread; the main looper runs while waiting.
        val typed = listOf("POST /keypress/Lit_a", "POST /keypress/Lit_%20", "POST /keypress/Lit_b")
        // containsAll ignores order and any extra requests. The space between the letters goes out
        // as "%20".
        val allSent = waitFor { tv.received().containsAll(typed) }
        // On failure, the message lists everything the server received.
        assertTrue(tv.received().toString(), allSent)
    }

    /** A keyboard suggestion adds several characters in one change; each one goes to the TV. */
    @Test
    fun fireTvAdbKeyboardSendsEveryAddedCharacter() {
        val activity = connect("DIAL@127.0.0.1/Fire TV Stand-in/Amazon Fire TV")
        val dialog = KeyboardAdbFireTVDialog(activity)
        dialog.show()

        // Setting "ab" in one change adds two characters at once. Each one must become its own
        // input text command.
        dialog.findViewById<EditText>(R.id.edt_pinCodeInput)!!.setText("ab")

        val typed = listOf("ADB shell:input text a", "ADB shell:input text b")
        val allSent = waitFor { tv.received().containsAll(typed) }
        assertTrue(tv.received().toString(), allSent)
    }

    /** A backspace key (down and up) on a field with text deletes its character there and one on the TV. */
    @Test
    fun fireTvAdbKeyboardBackspaceKeyDeletesOnceOnTheTv() {
        val activity = connect("DIAL@127.0.0.1/Fire TV Stand-in/Amazon Fire TV")
        val dialog = KeyboardAdbFireTVDialog(activity)
        dialog.show()
        val field = dialog.findViewById<EditText>(R.id.edt_pinCodeInput)!!
        field.setText("a")
        // The cursor is placed after "a" so that the backspace deletes it.
        field.setSelection(1)

        // Both the down and the up event are dispatched. The count check after settle expects only
        // one keyevent 67 for the pair.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))

        assertEquals("", field.text.toString())
        assertTrue(tv.received().toString(), waitFor { "ADB shell:input keyevent 67" in tv.received() })
        settle()
        assertEquals(1, tv.count("ADB shell:input keyevent 67"))
    }

    @Test
    fun fireTvWithoutItsNativeKeysConnectsOverAdb() {
        val activity = connect("DIAL@127.0.0.1/Fire TV Stand-in/Amazon Fire TV")
        assertEquals(listOf("connected Fire TV Stand-in"), results)
        // After connecting, the controller must be marked as using ADB for this Fire TV. tearDown
        // clears the flag.
        assertTrue(TVConnectController.getInstance().byAdbFireTV)

        clickHome(activity, activity.lifecycleScope)

        assertTrue(tv.await("ADB shell:input keyevent 3"))
    }

    @Test
    fun vizioPairsWithTheCodeTypedIntoTheKeyCodeDialog() {
        connect("Vizio@127.0.0.1/Vizio Stand-in/VIZIO", waitForResult = false)
        // Vizio pairing raises KeyCodeDialog, so no result is expected until its code is
        // confirmed.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is KeyCodeDialog })
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<EditText>(R.id.edtPinCode).setText("1234")
        dialog.findViewById<View>(R.id.tvPinCodeOk).performClick()

        assertTrue(waitFor { results.isNotEmpty() })
        assertEquals(listOf("connected Vizio Stand-in"), results)
    }

    @Test
    fun mainTabsShowTheConnectedBrandsPages() {
        // tearDown sets payment back to false.
        IapUtils.setPayment(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        for ((setting, key, sent) in listOf(
            Triple("webOS TV@127.0.0.1/LG Stand-in/LG", R.id.ivLgHome, "WS ssap://com.webos.service.networkinput/button HOME"),
            Triple("Samsung@127.0.0.1/Samsung Stand-in/Samsung", R.id.ivSamsungHome, "SAMSUNG KEY_HOME"),
        )) {
            results.clear()
            // MainActivity is paused and stopped while connect builds its own activity, then
            // restarted and resumed after the connect event is posted.
            controller.pause().stop()
            connect(setting)
            // The TV connected before reports its disconnect (a failure) first.
            assertTrue(results.toString(), waitFor { results.any { it.startsWith("connected") } })
            // Posts a MessageEvent("connect") on the default EventBus before MainActivity resumes.
            EventBus.getDefault().post(MessageEvent("connect"))
            controller.restart().resume()

            main.findViewById<View>(R.id.llCast).performClick()
            // Waits until a HomeCastFragment view is shown with a nonzero height before switching
            // to the remote tab.
            assertTrue(waitFor {
                main.supportFragmentManager.fragments.filterIsInstance<HomeCastFragment>().any { it.view?.isShown == true && it.view!!.height > 0 }
            })
            main.findViewById<View>(R.id.llRemote).performClick()
            // The brand's own home key (ivLgHome or ivSamsungHome) must become visible, and
            // pressing it must reach the server.
            assertTrue(results.toString(), waitFor { main.findViewById<View>(key)?.isShown == true })
            main.findViewById<View>(key).performClick()
            assertTrue(tv.await(sent))
        }
        // Destroys MainActivity after both brands have been checked.
        controller.destroy()
    }

    @Test
    fun unreachableRokuReportsFailure() {
        // Port 8060 on the server is closed before connecting, and connect still waits for a
        // result.
        tv.closePort(8060)

        connect("Roku@127.0.0.1")

        // Exactly one result is expected, and it must be a failure.
        assertEquals(1, results.size)
        assertTrue(results[0].startsWith("failed"))
    }
}
