package com.norbedex.cast.ui.tablayout.webcast

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInTv
import java.net.URLDecoder

/**
 * Cast tab → web cast: the typed address is loaded, the page's video (reported by the WebView as
 * a loaded resource, as a device's WebView does) is listed in the found-files sheet, and casting
 * it sends its URL to the connected Roku. A link shared from another app opens in web cast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class WebCastTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val tv = StandInTv.start()
    private val page = "http://127.0.0.1:8060/page.html"
    private val video = "http://127.0.0.1:8060/media/clip.mp4"

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
        StaticVariables.resourseHolder = ResourseHolderModel()
        driver.close()
    }

    @Before
    fun allowStorage() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    @Test
    fun foundVideoIsListedAndCast() {
        IapUtils.setPayment(true)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        main.findViewById<View>(R.id.fmCastLlBrowser).performClick()
        val web = driver.run(5_000) { it is WebCastActivity } as WebCastActivity
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()

        web.findViewById<EditText>(R.id.actWebCastEdtSearch).apply {
            setText(page)
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        val webView = web.findViewById<WebView>(R.id.actCastWebWebView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, page, null)
        client.onLoadResource(webView, video)
        waitFor { StaticVariables.resourseHolder.video_files.isNotEmpty() }
        client.onPageFinished(webView, page)
        driver.run(500)

        web.findViewById<View>(R.id.rlVideo).performClick()
        driver.run(500)
        val sheet = web.supportFragmentManager.findFragmentByTag("availableFilesBottomSheet") as AvailableFilesBottomSheet
        val files = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, files.adapter!!.itemCount)
        files.measure(0, 0)
        files.layout(0, 0, 1080, 1920)
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDownload).performClick()
        driver.run(2_000) { it is CastMediaActivity }
        waitFor { tv.received().any { it.startsWith("POST /input/") } }

        val sent = tv.received().first { it.startsWith("POST /input/") }
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains(video))
    }

    @Test
    fun sharedLinkOpensInWebCast() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at $page")
        val web = Robolectric.buildActivity(WebCastActivity::class.java, shared).setup()
        assertEquals(page, shadowOf(web.get().findViewById<WebView>(R.id.actCastWebWebView)).lastLoadedUrl)
        web.destroy()
    }
}
