/*
 * Walks from launch through the cast tab to the browser screen and checks that the page starts on
 * the video site. It then feeds the browser a watch page and a player-script load, and expects the
 * cast button to show the no-resources dialog. AppDriver runs the app; run(ms) { predicate }
 * returns the first matching activity within that time, and !! fails the test when none appears.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser

import android.view.View
import android.webkit.WebView
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.dialog.DialogNoResourcesFound
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Cast tab → YouTube: the browser opens the mobile site; a watch page's streams are asked of the
 * extractor, which cannot reach the site here, so the cast button offers the no-resources dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class YoutubeBrowserTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
    }

    @Test
    fun unreachableVideoOffersTheNoResourcesDialog() {
        IapUtils.setPayment(true)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        // Gives the cast tab time to show its buttons before one is clicked.
        driver.run(500)
        main.findViewById<View>(R.id.fmCastLlYoutube).performClick()
        val browser = driver.run(5_000) { it is YoutubeBrowserActivity }!!
        val page = browser.findViewById<WebView>(R.id.page)
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://www.youtube.com"))

        page.loadUrl("https://m.youtube.com/watch?v=abc123")
        // The browser reacts to resource loads through its WebViewClient, so the player-script
        // load is handed straight to that client instead of coming from a network.
        shadowOf(page).webViewClient.onLoadResource(page, "https://m.youtube.com/s/player.js")
        // Lets the stream lookup finish failing before the cast button is pressed.
        driver.run(1_000)
        browser.findViewById<View>(R.id.rlCastYoutube).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogNoResourcesFound)
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
    }
}
