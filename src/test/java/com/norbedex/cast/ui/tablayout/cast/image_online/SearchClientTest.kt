/*
 * Tests SearchClient against a local NanoHTTPD that records the parameters of the latest request.
 * The server answers with a fixed one-item JSON body under a status the test can change. The
 * search helper points SearchClient.searchUrl at it, calls getSearch with query "cat" and start
 * 11, and idles the main looper until the handler reports success or failure or five seconds pass.
 * It returns the parsed images paired with the failure status, which is 0 when there was no
 * failure.
 */
package com.norbedex.cast.ui.tablayout.cast.image_online

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.codepath.asynchttpclient.callback.JsonHttpResponseHandler
import com.norbedex.cast.model.ImageOnlineModel
import fi.iki.elonen.NanoHTTPD
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Online image search: the query goes to the search service (pointed at 127.0.0.1) and its "items"
 * become the listed images; a failing service reports its status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchClientTest {
    /**
     * Each request overwrites this field, and the test reads it after search returns.
     */
    private var query: Map<String, String> = emptyMap()
    /**
     * A test sets this before calling search. The body is sent under whatever status is set here.
     */
    private var status = NanoHTTPD.Response.Status.OK
    private val service = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            query = session.parms
            return newFixedLengthResponse(status, "application/json",
                """{"items":[{"link":"http://127.0.0.1/cat.jpg","title":"Cat","image":{"thumbnailLink":"http://127.0.0.1/cat_s.jpg"}}]}""")
        }
    }.apply { start() }

    private val searchUrl = SearchClient.searchUrl

    @After
    fun tearDown() {
        service.stop()
        SearchClient.searchUrl = searchUrl
    }

    private fun search(filter: ImageFilterDTO): Pair<List<ImageOnlineModel>, Int> {
        SearchClient.searchUrl = "http://127.0.0.1:${service.listeningPort}/customsearch"
        var found: List<ImageOnlineModel>? = null
        var failed = 0
        // The loop below idles the main looper so that any callback posted to it can run.
        SearchClient().getSearch("cat", 11, filter, ApplicationProvider.getApplicationContext(), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Headers, json: JSON) {
                found = ImageOnlineModel.fromJSONArray(json.jsonObject.getJSONArray("items"))
            }

            override fun onFailure(statusCode: Int, headers: Headers?, response: String?, throwable: Throwable) {
                failed = statusCode
            }
        })
        val deadline = System.currentTimeMillis() + 5000
        // Both fields start in their "no answer" state, so the loop ends on the first callback or
        // on the deadline.
        while (found == null && failed == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // On timeout the result is an empty list with 0.
        return (found ?: emptyList<ImageOnlineModel>()) to failed
    }

    @Test
    fun searchesImagesAndListsTheResults() {
        val (images, _) = search(ImageFilterDTO("large", "Any", "photo", ""))
        assertEquals(listOf("Cat"), images.map { it.imageName })
        assertEquals("http://127.0.0.1/cat.jpg", images[0].imageURL)
        assertEquals("http://127.0.0.1/cat_s.jpg", images[0].thumbURL)
        // The filter was ("large", "Any", "photo", ""), and the exact map shows that only imgSize
        // and imgType were added for it. Nothing was sent for "Any" or for the empty field.
        assertEquals(mapOf("q" to "cat", "searchType" to "image", "start" to "11", "imgSize" to "large", "imgType" to "photo"), query)
    }

    @Test
    fun aFailingServiceIsReported() {
        status = NanoHTTPD.Response.Status.FORBIDDEN
        // Status and list size are compared as one pair, so the test expects 403 with no images
        // parsed despite the body.
        assertEquals(403 to 0, search(ImageFilterDTO()).let { it.second to it.first.size })
    }
}
