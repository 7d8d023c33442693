/*
 * Before each test, openSettings launches the app as a paid user, waits for MainActivity and
 * switches to the settings tab. Each test taps one settings row. The outcome is checked either
 * through ShadowDialog's latest dialog or through the activities AppDriver has reached.
 */
package com.norbedex.cast.ui.tablayout.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.language.DialogLanguage
import com.norbedex.cast.ui.dialog.rate.RateDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.splash.SplashActivity
import com.norbedex.cast.ui.them.MenuThemeActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The settings tab of the main screen: language change, the remote themes and the rate offer. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val driver = AppDriver()
    /**
     * Set in openSettings, which JUnit runs before every test.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = driver.close()

    @Before
    fun openSettings() {
        IapUtils.setPayment(true)
        driver.launch()
        main = driver.run(15_000) { it is MainActivity } as MainActivity
        main.findViewById<View>(R.id.llSettings).performClick()
        driver.run(500)
    }

    @Test
    fun changingTheLanguageRestartsTheSplash() {
        main.findViewById<View>(R.id.llSettingLanguage).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogLanguage
        val list = dialog.findViewById<RecyclerView>(R.id.rcvListLanguage)!!
        // Measuring and laying out at a height of 4000 makes the list bind its rows, so position 1
        // has a view holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Row 1, followed by OK, is expected to store "pt" as the language.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        assertEquals("pt", SharedPrefsUtil.getInstance().keyLanguage)
        driver.run(1_000)
        // driver.reached records every activity started; two splash entries mean the launch plus
        // the restart after the change.
        assertEquals(2, driver.reached.count { it is SplashActivity })
    }

    @Test
    fun selectRemoteOpensTheThemes() {
        main.findViewById<View>(R.id.rlSettingSelectRemote).performClick()
        // run returns null on timeout, so the is-check fails the assertion instead of throwing.
        assertTrue(driver.run(2_000) { it is MenuThemeActivity } is MenuThemeActivity)
    }

    @Test
    fun rateOpensTheRateDialog() {
        main.findViewById<View>(R.id.llSettingFrRate).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
    }
}
