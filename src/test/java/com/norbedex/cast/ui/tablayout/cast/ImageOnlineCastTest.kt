package com.norbedex.cast.ui.tablayout.cast

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.image_online.SearchClient
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv
import java.net.URLDecoder

/**
 * Cast tab → online image search: an empty search leaves no loading overlay up; the typed query
 * lists the search service's images (a local service on 127.0.0.1); tapping one on a connected
 * Roku opens the cast player, which sends the image's URL to the TV; the player's next button
 * sends the following image.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class ImageOnlineCastTest {
    /**
     * All three fields are built with the test instance, so the TV and the service are already
     * running when the test starts and each test gets new ones.
     */
    private val driver = AppDriver()
    private val tv = StandInTv.start()
    /**
     * Port 0 lets the system pick a free port, and listeningPort gives the real one once start()
     * has run.
     */
    private val service = object : NanoHTTPD("127.0.0.1", 0) {
        // One page of two results: a later page (the list's endless scroll asks from start=11) is empty.
        override fun serve(session: IHTTPSession): Response = newFixedLengthResponse(Response.Status.OK, "application/json",
            if (session.parms["start"] == "1") """{"items":[${item("cat")},${item("dog")}]}""" else """{"items":[]}""")

        // Each result points its link and thumbnail at this service's own port, so the URL the TV
        // receives can be built from listeningPort and compared exactly.
        fun item(name: String) = """{"link":"http://127.0.0.1:$listeningPort/$name.jpg","title":"$name","image":{"thumbnailLink":"http://127.0.0.1:$listeningPort/$name.jpg"}}"""
    }.apply { start() }
    /**
     * Saves the static value before the test changes it, so tearDown can put it back for later
     * tests.
     */
    private val searchUrl = SearchClient.searchUrl

    @After
    fun tearDown() {
        service.stop()
        SearchClient.searchUrl = searchUrl
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
        driver.close()
    }

    /**
     * Polls for up to five seconds, letting the driver run 100 ms between checks. On timeout it
     * returns quietly, so the assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    @Test
    fun searchedImageIsCastToTheTv() {
        SearchClient.searchUrl = "http://127.0.0.1:${service.listeningPort}/customsearch"
        // A paid user goes straight to the main screen; the unpaid path in MirroringTest first
        // meets a sale screen.
        IapUtils.setPayment(true)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        // Discovery is reset before the first compatible device is read. values.first() throws if
        // no device has been found.
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        main.findViewById<View>(R.id.fmCastLlAudioImageOnline).performClick()
        val screen = driver.run(5_000) { it is ImageOnlineActivity }!!
        val search = screen.findViewById<EditText>(R.id.edtImageOnlineActSearch)
        // The search box is still empty here, and the assertion below checks that this does not
        // leave the viewHide overlay showing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.run(500)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.viewHide).visibility)
        search.setText("cat")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = screen.findViewById<RecyclerView>(R.id.rvImageOnlineAct)
        // Results arrive asynchronously, so the test polls until the adapter has at least one row.
        waitFor { list.adapter!!.itemCount > 0 }
        // The start=1 page holds two items and every later page is empty, so the count stays at 2
        // even after the list asks for more.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.viewHide).visibility)

        // A list that has not been measured and laid out binds no rows, and
        // findViewHolderForAdapterPosition would then return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = driver.run(1_000) { it is CastMediaActivity }!!
        waitFor { tv.received().any { it.startsWith("POST /input/") } }

        val sent = tv.received().first { it.startsWith("POST /input/") }
        assertEquals("http://127.0.0.1:${service.listeningPort}/cat.jpg", URLDecoder.decode(sent.substringAfter("uri=").substringBefore("&"), "UTF-8"))
        assertTrue(sent, sent.contains("typecast=image"))

        player.findViewById<android.view.View>(R.id.imvCastPhotoNext).performClick()
        // The next button must produce a second cast request, and the last one, once decoded, must
        // name dog.jpg.
        waitFor { tv.received().count { it.startsWith("POST /input/") } == 2 }
        assertTrue(URLDecoder.decode(tv.received().last { it.startsWith("POST /input/") }, "UTF-8").contains("/dog.jpg"))
    }
}
