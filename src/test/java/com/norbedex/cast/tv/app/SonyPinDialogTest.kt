/*
 * Shows PinCodeSonyDialog over a plain AppCompatActivity, with the discovery setting pointing at a
 * Sony device on the loopback address. It types a PIN and taps OK. StandInTv must log an accepted
 * registration and the dialog must close. A Home key sent through RemoteSonyManager must then
 * report success, so the registration carries over to later commands. No refused registration may
 * appear anywhere in what StandInTv received.
 */
package com.norbedex.cast.tv.app

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.utils.remoteutils.sony.PinCodeSonyDialog
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager
import com.norbedex.cast.utils.remoteutils.sony.SonyButtonKeyCode
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/** Sony PIN pairing as the remote runs it: the PIN typed into PinCodeSonyDialog registers the phone. */
@RunWith(RobolectricTestRunner::class)
class SonyPinDialogTest {
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    @Test
    fun pinTypedInTheDialogRegistersThePhone() {
        // The setting is set before destroy and getInstance, so the device list built next comes
        // from it. The first device found becomes the controller's device.
        System.setProperty(DiscoveryManager.SETTING, "Sony@127.0.0.1/BRAVIA Stand-in/Sony")
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PinCodeSonyDialog(activity)
        dialog.show()

        dialog.findViewById<EditText>(R.id.edtPinCode).setText("1234")
        dialog.findViewById<TextView>(R.id.tvPinCodeOk).performClick()

        assertTrue(tv.await("SONY register accepted"))
        assertTrue(waitFor { !dialog.isShowing })
        // Set only from onCommandSucceeded; waitFor polls it.
        var sent = false
        RemoteSonyManager.getInstance().remoteButton(activity, SonyButtonKeyCode.Home.value, object : RemoteSonyManager.CommandListener {
            override fun onCommandSucceeded() {
                sent = true
            }

            // The two error callbacks leave sent false, so any error shows up as a waitFor
            // timeout.
            override fun onUnauthorizedError() {
            }

            override fun onOtherErrors() {
            }
        })
        assertTrue(waitFor { sent })
        // Checked at the end, so a refusal logged at any point in the test fails it.
        assertFalse(tv.received().contains("SONY register refused"))
    }
}
