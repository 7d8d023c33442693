/*
 * Launches the app through AppDriver with native graphics, once per TV or dialog, and collects
 * every tappable view or text that was laid out with zero width or height. mainFor resets the
 * driver and points TVConnectController at the device the setting names before a paid launch, so
 * the remote tab shows that TV's keys. sizeless walks the view tree and reports each empty view by
 * name and size. tap sends a touch to a view's drawn centre, so a key that is drawn wrongly misses
 * the touch. The IR test goes through every listed brand and compares what was sent with the
 * shipped code.
 */
package com.norbedex.cast.tv.app

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.IrCommandsTest
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.connecttv.DeviceListAdapter
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.connecttv.irtv.IRSearchActivity
import com.norbedex.cast.ui.dialog.ExitAppDialog
import com.norbedex.cast.ui.dialog.PinCodeDialog
import com.norbedex.cast.ui.dialog.TextInputDialog
import com.norbedex.cast.ui.dialog.UpdateAppDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.utils.remoteutils.ircontrol.IRCommandsControl
import com.norbedex.cast.utils.remoteutils.sony.PinCodeSonyDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInTv

/**
 * From the app's start, drawn with native graphics as a person sees them: each remote's keys and
 * the dialogs a person types into have a size, and a tap where a key is drawn reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawnSizesTest {
    private val tv = StandInTv.start()
    /**
     * A var, since mainFor closes it and makes a new one for each launch.
     */
    private var driver = AppDriver()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        // IR mode is a controller-wide flag, so it is reset here for later tests.
        TVConnectController.getInstance().isIRMode = false
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
        driver.close()
    }

    /** A paid start whose remote tab is the one of the TV [setting] names (IR when [ir]; none connected when both are unset). */
    private fun mainFor(setting: String?, ir: Boolean = false): MainActivity {
        // The previous launch is closed first, so each remote starts from a clean app.
        driver.close()
        driver = AppDriver()
        // Set before launch, so Main picks the IR remote from the start.
        TVConnectController.getInstance().isIRMode = ir
        if (setting != null) {
            System.setProperty(DiscoveryManager.SETTING, setting)
            DiscoveryManager.destroy()
            // last(), so with two listed devices the later one is connected.
            val device = DiscoveryManager.getInstance().compatibleDevices.values.last()
            TVConnectController.getInstance().connectableDevice = device
            // Sets both device fields, since the remote tab may read either one.
            TVConnectController.getInstance().connectableDeviceAndroidTV = device
        }
        IapUtils.setPayment(true)
        driver.launch()
        // The cast fails, ending the test, when Main does not show within the run.
        return driver.run(15_000) { it is MainActivity } as MainActivity
    }

    /** The connect screen, opened from Main's connect button, with the TVs [setting] names. */
    private fun connectScreen(main: MainActivity, setting: String): Activity {
        System.setProperty(DiscoveryManager.SETTING, setting)
        // Destroyed after the property changes, so the connect screen's discovery reads the new
        // setting.
        DiscoveryManager.destroy()
        main.findViewById<View>(R.id.imvConnect).performClick()
        return driver.run(5_000) { it is ConnectActivity }!!
    }

    /** The texts and the views a person taps under [view] (less what is gone) that draw with no width or height. */
    private fun sizeless(view: View, name: String = ""): List<String> = when {
        // Gone views and everything under them are skipped.
        view.visibility == View.GONE -> emptyList()
        (view.isClickable || view is TextView) && (view.width == 0 || view.height == 0) ->
            listOf("$name ${if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName} ${view.width}x${view.height}")
        // Only groups recurse, and a clickable group with a size still has its children checked,
        // because the case above matches empty views only.
        view is ViewGroup -> (0 until view.childCount).flatMap { sizeless(view.getChildAt(it), name) }
        else -> emptyList()
    }

    /** Taps [view] where it is drawn, as a finger does. */
    private fun tap(activity: Activity, view: View) {
        // Takes window coordinates, the same frame that dispatchTouchEvent on the decor view uses.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        // The centre of the view: a view at (100, 400) sized 200x80 is tapped at (200, 440).
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp, so the pair reads as a tap rather than a long press.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Gives the click's handlers 500 of app time to run.
        driver.run(500)
    }

    @Test
    fun everyRemotesKeysHaveASize() {
        // The null entry means IR mode with no setting, and its errors are labelled IR.
        val remotes = listOf("Roku@127.0.0.1/Living Room Roku", "Sony@127.0.0.1/BRAVIA Stand-in/Sony", null,
            "webOS TV@127.0.0.1/LG Stand-in/LG", "Samsung@127.0.0.1/Samsung Stand-in/Samsung", "TCL@127.0.0.1/TCL Stand-in/TCL",
            "DIAL@127.0.0.1/Fire TV Stand-in/Amazon Fire TV", "AndroidTV2@127.0.0.1:6466/Den TV")
        val sizeless = remotes.flatMap { setting ->
            val main = mainFor(setting, ir = setting == null)
            sizeless(main.window.decorView, setting ?: "IR")
        }
        // An empty list means every key on every remote was drawn with a size.
        assertEquals(emptyList<String>(), sizeless)
    }

    @Test
    fun dialogsShowTheirTextsFieldsAndButtons() {
        val sizeless = mutableListOf<String>()
        fun measure(type: Class<out Dialog>) {
            // The result is not checked, so last() below throws if no dialog of that type was ever
            // shown.
            driver.run(15_000) { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
            // last(), so an earlier dialog of the same type from a previous launch is not the one
            // measured.
            val dialog = ShadowDialog.getShownDialogs().last { type.isInstance(it) }
            sizeless += sizeless(dialog.window!!.decorView, type.simpleName)
        }
        val sony = mainFor("Sony@127.0.0.1/BRAVIA Stand-in/Sony")
        // The Sony remote's PIN dialog is measured with no tap, since it is expected to appear
        // after launch by itself.
        measure(PinCodeSonyDialog::class.java)
        // Pressing back on Main has to bring up the exit dialog.
        sony.onBackPressedDispatcher.onBackPressed()
        measure(ExitAppDialog::class.java)

        val roku = mainFor("Roku@127.0.0.1/Living Room Roku")
        roku.findViewById<View>(R.id.ivRokuKeyBoard).performClick()
        measure(TextInputDialog::class.java)
        // Shown directly, without going through any app path.
        UpdateAppDialog(roku).show()
        measure(UpdateAppDialog::class.java)

        // mainFor(null) leaves IR off and sets no device, and the connect screen then gets the
        // two-entry setting.
        val connect = connectScreen(mainFor(null), "Chromecast@127.0.0.1/Den TV,AndroidTV2@127.0.0.1:6466/Den TV")
        val list = connect.findViewById<RecyclerView>(R.id.rcv_list_device)
        // Finds Den TV by name on each call, since its position depends on what discovery has
        // delivered so far.
        val denTv = { (list.adapter as DeviceListAdapter).currentList.indexOfFirst { (it.device as? TVObject)?.tvName == "Den TV" } }
        driver.run(5_000) { denTv() >= 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Picking the first Den TV row has to open a PinCodeDialog, or measure finds none.
        list.findViewHolderForAdapterPosition(denTv())!!.itemView.performClick()
        measure(PinCodeDialog::class.java)

        assertEquals(emptyList<String>(), sizeless)
    }

    @Test
    @Config(shadows = [IrCommandsTest.RecordingIrManager::class])
    fun eachListedIrBrandGivesARemoteWhoseKeysSendItsCodes() {
        val app = RuntimeEnvironment.getApplication()
        // Each line of the shipped file is split on tabs, and the lines used below have three
        // fields: brand, key name and code.
        val shipped = app.assets.open("ir_codes.txt").bufferedReader().readLines().map { it.split("\t") }
        val brands = app.resources.getStringArray(R.array.brands_array)
        // Keeps the positions whose up key sent nothing, or sent something other than the shipped
        // code.
        val unsent = brands.indices.filter { position ->
            IrCommandsTest.RecordingIrManager.sent.clear()
            val main = mainFor(null)
            main.findViewById<View>(R.id.imvConnect).performClick()
            driver.run(5_000) { it is ConnectActivity }!!.findViewById<View>(R.id.btnIr).performClick()
            val search = driver.run(2_000) { it is IRSearchActivity }!!
            val list = search.findViewById<RecyclerView>(R.id.rec_tvs)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            // Takes a brand's row position to be its index in brands_array.
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // The remote opens as a new MainActivity, and !== tells it apart from the one that was
            // launched.
            val remote = driver.run(5_000) { it is MainActivity && it !== main }!!
            // A brand with no up line in the file gets a null code and passes whatever is sent.
            val code = shipped.firstOrNull { it.size == 3 && it[0] == brands[position] && it[1] == "up" }?.let {
                // prepareCommand puts the file's code into the form that commands holds, so the
                // two compare as strings.
                IRCommandsControl.getInstance(remote).prepareCommand(it[2])
            }
            // Waits while the remote may still be loading its brand's codes, until its up code
            // matches.
            driver.run(5_000) { IRCommandsControl.getInstance(remote).commands["up"] == code }
            // A touch at the drawn key, so a key with no size, or one with another view on top,
            // sends nothing.
            tap(remote, remote.findViewById(R.id.rlt_remote_up))
            driver.run(2_000) { IrCommandsTest.RecordingIrManager.sent.isNotEmpty() }
            // Rebuilt as the carrier and then each pattern entry, every number followed by a
            // comma: carrier 38000 with pattern [1, 2] gives 38000,1,2,.
            val sent = IrCommandsTest.RecordingIrManager.sent.map { (carrier, pattern) -> "$carrier," + pattern.joinToString("") { "$it," } }
            // A brand fails when it has a code and the sends are not exactly that one code.
            code == null || sent != listOf(code)
        }.map { brands[it] }
        // Failing brands are reported by name, so an empty list means every brand with an up code
        // sent it.
        assertEquals(emptyList<String>(), unsent)
    }
}
