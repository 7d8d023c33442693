/*
 * Polling helpers shared by the TV tests, plus an AppDriver path from launch to a connected TV's
 * remote tab. waitFor and settle pump Robolectric's main looper while real time passes, since
 * replies arrive on other threads. runUntil and remoteOf advance the app through AppDriver
 * instead.
 */
package com.norbedex.cast.tv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.connecttv.DeviceListAdapter
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.dialog.rate.RateDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds or five seconds passed. */
fun waitFor(condition: () -> Boolean): Boolean {
    repeat(250) {
        // The condition is checked right after each idle, so work the looper just ran counts, and
        // the sleep lets other threads deliver.
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Lets late callbacks arrive before a test checks that none did. */
fun settle() {
    // Fifteen rounds of 20 ms, about 300 ms in all, with no condition to stop early.
    repeat(15) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Runs the app's clock until the condition holds or ten seconds passed. */
fun AppDriver.runUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10_000
    // Advances the driver in steps of 100, and the condition is checked again on return, so one
    // met on the last step still counts.
    while (!condition() && System.currentTimeMillis() < deadline) run(100)
    return condition()
}

/**
 * A paid user from the launcher: Main's connect button, the TV the [setting] names picked in the
 * connect screen's list, then the remote tab, which shows that TV's remote.
 */
fun AppDriver.remoteOf(setting: String): MainActivity {
    IapUtils.setPayment(true)
    System.setProperty(DiscoveryManager.SETTING, setting)
    // Launches after the property is set, so discovery in the app sees it.
    launch()
    // A null result fails the cast, which ends the test when Main never comes up.
    val main = run(15_000) { it is MainActivity } as MainActivity
    main.findViewById<View>(R.id.imvConnect).performClick()
    val connect = run(5_000) { it is ConnectActivity }!!
    // The window is shown so the screen can finish after the pick, as it would on a real start.
    showWindow(connect)
    val list = connect.findViewById<RecyclerView>(R.id.rcv_list_device)
    // A lambda, so each call reads the adapter's current list rather than a snapshot.
    val items = { (list.adapter as DeviceListAdapter).currentList }
    runUntil { items().any { it.device is TVObject } }
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    // Clicks the row of the first TVObject, since the list holds other entries as well.
    list.findViewHolderForAdapterPosition(items().indexOfFirst { it.device is TVObject })!!.itemView.performClick()
    // Dismisses the rate dialog whenever it shows, until Main is the current activity again.
    run(10_000) {
        (ShadowDialog.getLatestDialog() as? RateDialog)?.takeIf { it.isShowing }?.dismiss()
        it === main
    }
    main.findViewById<View>(R.id.llRemote).performClick()
    // One more step, so the tab's remote is in place before the caller looks at it.
    run(1_000)
    return main
}
