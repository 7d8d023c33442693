/*
 * Runs the real app from its launcher for a set time to print and save its screens; it asserts
 * nothing. Native graphics mode lets the decor views draw real pixels into the PNGs.
 */
package com.norbedex.cast.ui.splash

import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (see README): starts the launcher as Android does and lets the app run
 * for START_SECONDS (default 20) of its clock, printing each screen with its texts and saving a
 * PNG of it under target/screens/. START_ROUTE picks the stored state: "first" (a first session,
 * default), "returning" (a later, unpaid session) or "paid" (this run's own call sets the purchase).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun run() {
        // The stored state must be set before launch, since the splash reads it; any other value
        // leaves the first-session state.
        when (System.getenv("START_ROUTE") ?: "first") {
            "returning" -> SharedPrefsUtil.getInstance().setUserSession(1)
            "paid" -> IapUtils.setPayment(true)
        }
        // A non-numeric value throws NumberFormatException before anything launches.
        val seconds = (System.getenv("START_SECONDS") ?: "20").toLong()
        val driver = AppDriver(File("target/screens"))
        driver.launch()
        driver.run(seconds * 1000)
        println("last screen: ${driver.current?.javaClass?.name}")
    }
}
