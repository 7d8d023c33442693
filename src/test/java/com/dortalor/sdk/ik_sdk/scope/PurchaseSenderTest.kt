/*
 * Points ApiClient at a local NanoHTTPD server and checks what PurchaseSender posts. The server
 * puts each request's path and raw body on a queue and answers 200 with an empty JSON object. The
 * test waits up to five seconds for one entry, then reads the product, order and token fields from
 * the JSON body.
 */
package com.dortalor.sdk.ik_sdk.scope

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The purchase report goes to the report host, here a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSenderTest {
    private val received = LinkedBlockingQueue<Pair<String, String>>()
    /**
     * Port 0 lets the OS pick a free port, which listeningPort gives once the server has started.
     */
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val body = HashMap<String, String>()
            // parseBody stores a non-form body under "postData"; orEmpty turns an absent body into
            // an empty string.
            session.parseBody(body)
            received.put(session.uri to body["postData"].orEmpty())
            return newFixedLengthResponse(Response.Status.OK, "application/json", "{}")
        }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun purchaseIsReported() = runBlocking {
        // daemon is false, so the server threads are plain threads that stop() in tearDown ends.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
        // Set after start, because listeningPort is known only once the socket is bound.
        ApiClient.baseUrl = "http://127.0.0.1:${server.listeningPort}/"

        PurchaseSender(ApplicationProvider.getApplicationContext(), "premium_month", "GPA.1", "token_1").send()

        // poll gives null if no request arrives within five seconds, and !! turns that into a
        // failure.
        val (path, body) = received.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/android-event", path)
        val json = JSONObject(body)
        assertEquals("premium_month", json.getString("product_id"))
        assertEquals("GPA.1", json.getString("order_id"))
        assertEquals("token_1", json.getString("purchase_token"))
    }
}
