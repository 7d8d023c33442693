/*
 * Drives the app end to end under Robolectric. Two videos are inserted into a MediaStore content
 * provider, the cast tab's video picker is opened with a device taken from discovery, and the
 * first video is picked. The test then reads the request lines recorded by tv to find the URL the
 * player sent, fetches that URL back over loopback to compare bytes, and checks that the next
 * button and volume-up control each produce a further request. tearDown stops tv, the controller's
 * connection, discovery and driver, so a following test starts without them.
 */
package com.norbedex.cast.ui.video

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.data.MediaRepositoryTest
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInTv
import java.io.File
import java.net.URL
import java.net.URLDecoder

/**
 * Cast tab → video picker: the MediaStore's videos are listed; picking one on a connected Roku
 * opens the cast player, which serves the file over HTTP (fetched back from 127.0.0.1) and sends
 * its URL to the TV; the player's next button casts the following video and its volume key
 * reaches the TV as a Roku keypress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class VideoCastTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val driver = AppDriver()
    /**
     * tv starts when the test instance is built, so each test method gets its own server, which
     * tearDown stops.
     */
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
        // The controller's device connection and the discovery singleton outlive a single
        // activity, so they are dropped here rather than left for the next test.
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
        driver.close()
    }

    /**
     * Lets driver run in 100 ms slices until done holds or 5 seconds pass. A timeout returns
     * silently, so each caller follows it with a call or assertion that fails if the condition
     * never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    @Test
    fun pickedVideoIsServedCastAndControlled() {
        // Registers MediaRepositoryTest's provider under the MediaStore authority, so the inserts
        // below and the picker's query both reach it.
        Robolectric.setupContentProvider(MediaRepositoryTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // The two files hold different bytes, so the bytes fetched back over HTTP can be matched
        // to clip and not to next.
        val clip = File.createTempFile("party", ".mp4", Environment.getExternalStorageDirectory()).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val next = File.createTempFile("parade", ".mp4", Environment.getExternalStorageDirectory()).apply { writeBytes(byteArrayOf(5, 6)) }
        // clip gets DATE_ADDED 200 and next gets 100. The list asserted below expects clip before
        // next.
        for ((file, added) in listOf(clip to 200L, next to 100L)) {
            app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Video.Media.DATA, file.path)
                // createTempFile names look like "party<digits>.mp4", so the title equals
                // nameWithoutExtension, which every later title match uses.
                put(MediaStore.Video.Media.TITLE, file.name.substringBefore("."))
                put(MediaStore.Video.Media.DURATION, 60_000L)
                put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.Video.Media.DATE_ADDED, added)
                put(MediaStore.Video.Media.DATE_MODIFIED, added)
            })
        }
        // Both permissions are granted, so the picker can read videos whichever one the running
        // SDK level checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        IapUtils.setPayment(true)
        driver.launch()
        // The !! fails the test if no MainActivity appears within 15 seconds.
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        DiscoveryManager.destroy()
        // first() throws if the fresh DiscoveryManager reports no compatible device, which ends
        // the test at this point.
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        main.findViewById<View>(R.id.fmCastLlVideo).performClick()
        val picker = driver.run(5_000) { it is VideoActivity } as VideoActivity
        // The adapter fills asynchronously, so the test waits until clip's title appears before
        // reading the list.
        waitFor { picker.videoAdapter.currentList.any { it.title == clip.nameWithoutExtension } }
        val list = picker.findViewById<RecyclerView>(R.id.actMediaListRcv)
        // Only VIDEO items are compared, so other item types in the adapter do not affect the
        // check. Their titles must be exactly clip, then next.
        assertEquals(listOf(clip.nameWithoutExtension, next.nameWithoutExtension), picker.videoAdapter.currentList.filter { it.type == MediaItemType.VIDEO }.map { it.title })

        // Measuring and laying out at 1080x1920 makes the RecyclerView bind view holders. Without
        // it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(picker.videoAdapter.currentList.indexOfFirst { it.title == clip.nameWithoutExtension })!!.itemView.performClick()
        val player = driver.run(5_000) { it is CastMediaActivity }!!
        // The pause toggle is the play key too: no separate play key is shown.
        assertEquals(View.GONE, player.findViewById<View>(R.id.imvCastVideoPlay).visibility)
        waitFor { tv.received().any { it.startsWith("POST /input/") } }
        val sent = tv.received().first { it.startsWith("POST /input/") }
        // substringAfter returns its whole input when the delimiter is missing, so the media URL
        // is found whether the query names it u or uri. It runs up to the next "&" and is then
        // URL-decoded.
        val served = Uri.parse(URLDecoder.decode(sent.substringAfter("u=").substringAfter("uri=").substringBefore("&"), "UTF-8"))
        assertArrayEquals(clip.readBytes(), URL("http://127.0.0.1:${served.port}${served.path}").readBytes())

        player.findViewById<View>(R.id.imvCastVideoNext).performClick()
        // The next button must produce exactly a second /input/ request. last then picks that
        // request.
        waitFor { tv.received().count { it.startsWith("POST /input/") } == 2 }
        val nextSent = tv.received().last { it.startsWith("POST /input/") }
        // The request is decoded before the check, because the path of next appears in it
        // URL-encoded.
        assertTrue(nextSent, URLDecoder.decode(nextSent, "UTF-8").contains(next.path))

        player.findViewById<View>(R.id.ctCastVideoVolumeUp).performClick()
        // The volume key must arrive as this exact request line among everything tv has recorded.
        waitFor { "POST /keypress/VolumeUp" in tv.received() }
        assertTrue(tv.received().toString(), "POST /keypress/VolumeUp" in tv.received())
    }
}
