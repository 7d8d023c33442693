/*
 * Covers the web cast screen end to end. Addresses are typed into the search field, and the
 * WebView client's callbacks are invoked directly with the page and the resources it loads. The
 * screen sorts what it finds into StaticVariables.resourseHolder, which feeds the counts and the
 * found-files sheet; tearDown resets that holder between tests. The casting tests first connect
 * the first discovered device. They then check the TV's first input request for the file's URL.
 * Other tests cover rebuilding on recreation, history, a share intent, and CustomSearch's parsing
 * of page source.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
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
import com.norbedex.cast.ui.tablayout.webcast.history.HistoryBrowserActivity
import fi.iki.elonen.NanoHTTPD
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
 * it sends its URL to the connected Roku; a page's other resources are listed by their content
 * type (images, here from a local site). The header's history control opens the history screen,
 * whose pick is loaded. A link shared from another app opens in web cast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class WebCastTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started with the test instance; the casting tests read its recorded requests and tearDown
     * stops it.
     */
    private val tv = StandInTv.start()
    private val page = "http://127.0.0.1:8060/page.html"
    /**
     * The video URL that the found-files sheet must list and the cast request must carry.
     */
    private val video = "http://127.0.0.1:8060/media/clip.mp4"

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
        // resourseHolder is static, so without a fresh holder the found files would carry into the
        // next test.
        StaticVariables.resourseHolder = ResourseHolderModel()
        driver.close()
    }

    /**
     * Granted before every test, including those that build WebCastActivity directly.
     */
    @Before
    fun allowStorage() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Runs the driver in 100 ms steps until done holds or 5 s pass, without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    /** A Roku connected to the stand-in TV, on the web cast screen reached from the cast tab. */
    private fun openWebCast(): WebCastActivity {
        IapUtils.setPayment(true)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        main.findViewById<View>(R.id.fmCastLlBrowser).performClick()
        val web = driver.run(5_000) { it is WebCastActivity } as WebCastActivity
        // Rebuilds discovery once the web cast screen is open and sets its first compatible device
        // on the controller; first() throws if none is listed.
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        return web
    }

    /** Types [url] and reports the resources a device's WebView loads for it. */
    private fun visit(web: WebCastActivity, url: String, vararg resources: String): WebView {
        // Sets the text and sends an Enter key-down, which is what makes the screen load the
        // address.
        web.findViewById<EditText>(R.id.actWebCastEdtSearch).apply {
            setText(url)
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        val webView = web.findViewById<WebView>(R.id.actCastWebWebView)
        // Robolectric's WebView does not run pages, so the client's callbacks are called by hand:
        // one page start, then onLoadResource for the page itself and each given resource.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        for (resource in listOf(url) + resources) client.onLoadResource(webView, resource)
        return webView
    }

    @Test
    fun foundVideoIsListedAndCast() {
        val web = openWebCast()
        val webView = visit(web, page, video)
        // The typed address reached the WebView's loadUrl.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The screen classifies resources after onLoadResource, so the test waits for the video
        // before finishing the page.
        waitFor { StaticVariables.resourseHolder.video_files.isNotEmpty() }
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        driver.run(500)

        // The video tile opens the sheet tagged availableFilesBottomSheet.
        web.findViewById<View>(R.id.rlVideo).performClick()
        driver.run(500)
        val sheet = web.supportFragmentManager.findFragmentByTag("availableFilesBottomSheet") as AvailableFilesBottomSheet
        val files = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one row: the page itself is not listed as a video.
        assertEquals(1, files.adapter!!.itemCount)
        // Measures and lays out the list so row 0 has a bound view holder.
        files.measure(0, 0)
        files.layout(0, 0, 1080, 1920)
        // The row's btnDownload starts the cast, which opens CastMediaActivity.
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDownload).performClick()
        driver.run(2_000) { it is CastMediaActivity }
        waitFor { tv.received().any { it.startsWith("POST /input/") } }

        val sent = tv.received().first { it.startsWith("POST /input/") }
        // The request is decoded as a whole, since the video URL travels percent-encoded.
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains(video))
    }

    /** The found-files sheet, recreated with its screen (as on a rotation), still lists the found video. */
    @Test
    fun foundFilesSheetKeepsItsListWhenRecreated() {
        // Built directly, with no launch or connected device, since only the sheet's list is
        // checked.
        val web = Robolectric.buildActivity(WebCastActivity::class.java).setup()
        visit(web.get(), page, video)
        waitFor { StaticVariables.resourseHolder.video_files.isNotEmpty() }
        web.get().findViewById<View>(R.id.rlVideo).performClick()
        driver.run(500)

        // Destroys and rebuilds the activity; the sheet is then looked up in the new instance
        // through web.get().
        web.recreate()
        driver.run(500)

        val sheet = web.get().supportFragmentManager.findFragmentByTag("availableFilesBottomSheet") as AvailableFilesBottomSheet
        // The restored sheet still shows the one found video.
        assertEquals(1, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        web.destroy()
    }

    /** The found video's preview dialog, recreated with its screen (as on a rotation), still plays the video. */
    @Test
    fun videoPreviewIsKeptWhenRecreated() {
        val web = Robolectric.buildActivity(WebCastActivity::class.java).setup()
        visit(web.get(), page, video)
        waitFor { StaticVariables.resourseHolder.video_files.isNotEmpty() }
        web.get().findViewById<View>(R.id.rlVideo).performClick()
        driver.run(500)
        val sheet = web.get().supportFragmentManager.findFragmentByTag("availableFilesBottomSheet") as AvailableFilesBottomSheet
        val files = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        files.measure(0, 0)
        files.layout(0, 0, 1080, 1920)
        // btnPreview opens the player fragment that is tagged TAG below.
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnPreview).performClick()
        driver.run(500)

        web.recreate()
        driver.run(500)

        val preview = web.get().supportFragmentManager.findFragmentByTag("TAG") as video_player
        // The restored dialog's VideoView was given the found video's URL.
        assertEquals(video, shadowOf(preview.requireView().findViewById<VideoView>(R.id.videoview)).videoPath)
        web.destroy()
    }

    @Test
    fun pageImagesAreListedAndCast() {
        // The content type served for each path; the page's HTML refers to two images and one
        // video.
        val types = mapOf("/page.html" to "text/html", "/cat.jpg" to "image/jpeg", "/dog.png" to "image/png", "/clip.webm" to "video/webm")
        // Port 0 lets the OS pick a free port, read back as listeningPort after start.
        val site = object : NanoHTTPD("127.0.0.1", 0) {
            // Bodies only where they are asked for: NanoHTTPD would send one after a HEAD's headers too.
            override fun serve(session: IHTTPSession): Response = newFixedLengthResponse(Response.Status.OK, types[session.uri],
                if (session.method != Method.GET) "" else if (session.uri == "/page.html") "<img src=cat.jpg><img src=dog.png><video src=clip.webm>" else "data")
        }.apply { start() }
        try {
            val root = "http://127.0.0.1:${site.listeningPort}"
            val web = openWebCast()
            val webView = visit(web, "$root/page.html", "$root/cat.jpg", "$root/dog.png", "$root/clip.webm")
            // Waits until both images and the video are classified by their served types.
            waitFor { StaticVariables.resourseHolder.run { image_files.size == 2 && video_files.size == 1 } }
            shadowOf(webView).webViewClient.onPageFinished(webView, "$root/page.html")
            driver.run(500)
            // The tiles show the counts only after onPageFinished and a run.
            assertEquals("2", web.findViewById<TextView>(R.id.tvSizePhoto).text.toString())
            assertEquals("1", web.findViewById<TextView>(R.id.tvSizeVideo).text.toString())

            web.findViewById<View>(R.id.rlPhoto).performClick()
            driver.run(500)
            val sheet = web.supportFragmentManager.findFragmentByTag("availableFilesBottomSheet") as AvailableFilesBottomSheet
            val files = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            files.measure(0, 0)
            files.layout(0, 0, 1080, 1920)
            // Both images are listed in the photo sheet.
            assertEquals(2, files.adapter!!.itemCount)
            files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDownload).performClick()
            driver.run(2_000) { it is CastMediaActivity }
            waitFor { tv.received().any { it.startsWith("POST /input/") } }
            val sent = URLDecoder.decode(tv.received().first { it.startsWith("POST /input/") }, "UTF-8")
            // Row 0 is the holder's first image, whose URL must appear in the decoded request.
            assertTrue(sent, sent.contains(StaticVariables.resourseHolder.image_files[0].url))
        } finally {
            // Stopped even when an assert fails, so its port is freed.
            site.stop()
        }
    }

    @Test
    fun historyScreenReopensAPage() {
        val web = openWebCast()
        // Two addresses visited in order; the history must list both, newest first.
        val first = "http://127.0.0.1:9/one.html"
        val webView = visit(web, first)
        visit(web, "http://127.0.0.1:9/two.html")
        web.findViewById<View>(R.id.actWebCastTvHistory).performClick()
        val history = driver.run(5_000) { it is HistoryBrowserActivity } as HistoryBrowserActivity
        val list = history.findViewById<RecyclerView>(R.id.rcvHistory)
        // At least two rows are enough; the row order is what the click below relies on.
        waitFor { list.adapter!!.itemCount >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Newest first: the first of the two pages is the second row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // As Android does when the history screen closes, its result reaches the web cast screen.
        shadowOf(web).receiveResult(Intent(web, HistoryBrowserActivity::class.java), shadowOf(history).resultCode, shadowOf(history).resultIntent)
        // Runs until the web cast screen is current again.
        driver.run(1_000) { it is WebCastActivity }
        // The WebView from the first visit was reloaded with the first address.
        assertEquals(first, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun sharedLinkOpensInWebCast() {
        // The link sits inside other text, so the screen must pick the URL out of EXTRA_TEXT.
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at $page")
        val web = Robolectric.buildActivity(WebCastActivity::class.java, shared).setup()
        assertEquals(page, shadowOf(web.get().findViewById<WebView>(R.id.actCastWebWebView)).lastLoadedUrl)
        web.destroy()
    }

    @Test
    fun pageSourceVideoLinkKeepsItsQuery() {
        // The source is a quoted string with backslash-escaped quotes and slashes; Search must
        // unescape it and keep the ?t=1 query.
        val source = "\"<video src=\\\"http:\\/\\/127.0.0.1:8060\\/media\\/clip.mp4?t=1\\\"></video>\""
        assertEquals(listOf("$video?t=1"), CustomSearch.Search(app, page, source).map { it.videoUrl })
    }
}
