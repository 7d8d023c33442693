/*
 * Exercises ServeHTTPD from the client side over loopback. The server is rooted at a fresh temp
 * folder and bound to port 0. It must return the whole file with its content type, return a byte
 * range from an offset to the end, and answer 404 both for a missing file and for a file outside
 * the folder. Each test starts the server itself, and tearDown stops it and deletes the folder.
 */
package com.norbedex.cast.utils

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cast file server hands the TV the picked file at http://<phone>:<port><absolute path>, here
 * fetched back from 127.0.0.1; only files inside the folders it serves are handed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServeHTTPDTest {
    private val media = Files.createTempDirectory("media").toFile()
    /**
     * Port 0 lets the system choose a free port. The port is read back through listeningPort once
     * the server has started.
     */
    private val server = ServeHTTPD(0, media)
    /**
     * The file holds 300 bytes whose values count up and wrap past 127. Its name contains a space,
     * so the request path must be encoded.
     */
    private val file = File.createTempFile("cast photo", ".jpg", media).apply { writeBytes(ByteArray(300) { it.toByte() }) }

    @After
    fun tearDown() {
        server.stop()
        media.deleteRecursively()
    }

    /**
     * Only spaces are escaped, as %20. That is enough for the temp paths these tests build.
     */
    private fun open(path: String) =
        URL("http://127.0.0.1:${server.listeningPort}" + path.replace(" ", "%20")).openConnection() as HttpURLConnection

    @Test
    fun servesThePickedFileWholeAndByRange() {
        server.start()
        val whole = open(file.absolutePath)
        assertEquals(200, whole.responseCode)
        assertEquals("image/jpeg", whole.contentType)
        assertEquals(file.readBytes().toList(), whole.inputStream.readBytes().toList())

        // "bytes=100-" asks for offset 100 to the end. For a 300-byte file, that is 200 bytes,
        // indexes 100 through 299.
        val part = open(file.absolutePath).apply { setRequestProperty("Range", "bytes=100-") }
        assertEquals(206, part.responseCode)
        // The range end is inclusive, so the last byte of 300 is 299, giving "bytes 100-299/300".
        assertEquals("bytes 100-299/300", part.getHeaderField("Content-Range"))
        assertEquals(file.readBytes().drop(100), part.inputStream.readBytes().toList())
    }

    @Test
    fun answersNotFoundForAMissingFile() {
        server.start()
        // The path points inside the served folder but names no existing file.
        assertEquals(404, open(file.absolutePath + ".gone").responseCode)
    }

    @Test
    fun answersNotFoundForAFileOutsideItsFolder() {
        // createTempFile with no directory writes to the system temp folder. That is the parent of
        // media, so the file lies outside the served tree.
        val outside = File.createTempFile("notes", ".txt").apply { writeText("not picked") }
        server.start()
        assertEquals(404, open(outside.absolutePath).responseCode)
        outside.delete()
    }
}
