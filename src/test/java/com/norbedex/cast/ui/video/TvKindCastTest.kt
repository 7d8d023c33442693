/*
 * Runs one photo-then-video cast flow per TV kind and checks what StandInTv recorded for each. The
 * TV kind is named in the DiscoveryManager.SETTING property before launch. castPhotoThenVideo
 * registers both files in the MediaStore provider, connects the first discovered device and waits
 * for it, then picks each file from its picker. For each file it waits for the URL list to grow
 * and fetches the newest URL back from 127.0.0.1. Each test passes a lambda that pulls sent URLs
 * out of that kind's requests. Each test then presses player controls and checks the protocol
 * lines that result.
 */
package com.norbedex.cast.ui.video

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.data.MediaRepositoryTest
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.photo.PhotoActivity
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import com.zalsalia.whisperlink.testing.LoopbackNetwork
import com.zalsalia.whisperlink.testing.ShadowDexFile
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

/**
 * Casting from the launcher to the TV kinds that play media themselves: LG (webOS media viewer),
 * Samsung and Sony (their DLNA renderers) and Fire TV (its fling player). A photo and then a video
 * reach the TV with a URL that serves the file from 127.0.0.1, and the video player's controls
 * reach the TV.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class, shadows = [ShadowDexFile::class])
class TvKindCastTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A var, because the DLNA test closes and replaces the driver between its two kinds.
     */
    private var driver = AppDriver()
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        // The setting is cleared so later tests discover their own devices.
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
        driver.close()
    }

    /**
     * Polls for up to 10 s and returns done()'s final value, so callers can assert on it.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
        return done()
    }

    /** Casts a photo, then a video, to the TV [setting] names; [urls] reads the URLs the TV got. */
    private fun castPhotoThenVideo(setting: String, urls: () -> List<String>): Activity {
        Robolectric.setupContentProvider(MediaRepositoryTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val photo = File.createTempFile("beach", ".jpg", Environment.getExternalStorageDirectory()).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val clip = File.createTempFile("party", ".mp4", Environment.getExternalStorageDirectory()).apply { writeBytes(byteArrayOf(5, 6)) }
        // Both files share one set of MediaColumns values, including DURATION, and each title is
        // its file name without extension.
        for ((table, file) in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to photo, MediaStore.Video.Media.EXTERNAL_CONTENT_URI to clip)) {
            app.contentResolver.insert(table, ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, file.path)
                put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
                put(MediaStore.MediaColumns.DURATION, 60_000L)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.MediaColumns.DATE_ADDED, 100L)
                put(MediaStore.MediaColumns.DATE_MODIFIED, 100L)
            })
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        IapUtils.setPayment(true)
        // Set before launch; DiscoveryManager reads it when it is rebuilt after the cast tab
        // opens.
        System.setProperty(DiscoveryManager.SETTING, setting)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        DiscoveryManager.destroy()
        val device = DiscoveryManager.getInstance().compatibleDevices.values.first()
        // Connects explicitly and waits, so the cast goes over an open session.
        device.connect()
        assertTrue(waitFor { device.isConnected })
        TVConnectController.getInstance().connectableDevice = device

        var player: Activity? = null
        for ((button, file) in listOf(R.id.fmCastLlPhoto to photo, R.id.fmCastLlVideo to clip)) {
            main.findViewById<View>(button).performClick()
            // Waits for either picker, since the loop opens the photo one first and the video one
            // second.
            val picker = driver.run(5_000) { it is PhotoActivity || it is VideoActivity }!!
            // Re-reads whichever adapter the open picker has, each time it is called.
            val items = { (picker as? PhotoActivity)?.photoAdapter?.currentList ?: (picker as VideoActivity).videoAdapter.currentList }
            assertTrue(waitFor { items().any { it.title == file.nameWithoutExtension } })
            val list = picker.findViewById<RecyclerView>(R.id.actMediaListRcv)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(items().indexOfFirst { it.title == file.nameWithoutExtension })!!.itemView.performClick()
            player = driver.run(5_000) { it is CastMediaActivity }!!
            // urls() accumulates over both casts, so it holds one URL after the photo and two
            // after the video; last() is the newest.
            val count = if (file == photo) 1 else 2
            assertTrue(urls().toString(), waitFor { urls().size == count })
            val served = Uri.parse(urls().last())
            assertArrayEquals(file.readBytes(), URL("http://127.0.0.1:${served.port}${served.path}").readBytes())
        }
        // The player's controls need a media control on the controller before they are pressed.
        assertTrue(waitFor { TVConnectController.getInstance().mediaControl != null })
        return player!!
    }

    /** Pause, play, 10 s forward and volume up on the video's cast player. */
    private fun pressControls(player: Activity) {
        // The pause button is clicked twice because the same button toggles between pause and
        // play.
        for (id in listOf(R.id.imvCastVideoPause, R.id.imvCastVideoPause, R.id.imvCastVideoForward, R.id.ctCastVideoVolumeUp)) {
            player.findViewById<View>(id).performClick()
        }
    }

    @Test
    fun lgGetsTheMediaAndItsControlsOverWebOs() {
        // Captures the value of the target field in a JSON body.
        val target = Regex("\"target\":\"([^\"]*)\"")
        val player = castPhotoThenVideo("webOS TV@127.0.0.1/LG Stand-in/LG") {
            // Only exchanges opening the media viewer count; their target is the served URL.
            tv.exchanges().filter { it.body.contains("ssap://media.viewer/open") }.map { target.find(it.body)!!.groupValues[1] }
        }
        pressControls(player)

        // One WebSocket line each is expected for pause, play, seek and setVolume.
        for (line in listOf("pause", "play", "seek").map { "WS ssap://media.controls/$it" } + "WS ssap://audio/setVolume") {
            assertTrue(line, waitFor { tv.received().contains(line) })
        }
        // The forward step is sent as position 10000, that is 10 s in milliseconds.
        assertTrue(tv.exchanges().any { it.body.contains("media.controls/seek") && it.body.contains("\"position\":10000") })
    }

    @Test
    fun samsungAndSonyGetTheMediaAndItsControlsOverDlna() {
        // Each pair is the prefix of that kind's recorded lines and its setting entry.
        for ((brand, entry) in listOf("SAMSUNG" to "Samsung+DLNA:9197@127.0.0.1/Samsung Stand-in/Samsung",
                "SONY" to "Sony+DLNA:52323@127.0.0.1/Sony Stand-in/Sony")) {
            val player = castPhotoThenVideo(entry) {
                // The last word of each SetAVTransportURI line is the URL.
                tv.received().filter { it.startsWith("$brand DLNA SetAVTransportURI ") }.map { it.substringAfterLast(" ") }
            }
            pressControls(player)

            // Seek 0:00:10 is the 10 s forward step written as H:MM:SS.
            for (line in listOf("Pause", "Play", "Seek 0:00:10", "SetVolume 51").map { "$brand DLNA $it" }) {
                assertTrue(line, waitFor { tv.received().contains(line) })
            }
            // The connection and driver are reset so the next kind launches cleanly; tearDown
            // closes the last driver.
            TVConnectController.getInstance().disconnect()
            driver.close()
            driver = AppDriver()
        }
    }

    @Test
    fun fireTvFlingPlayerGetsTheMediaSeekAndVolume() {
        LoopbackNetwork.use()
        // The fling player must be hosted before casting, or nothing records the FLING lines.
        assertTrue(tv.hostFireTvPlayer())
        val player = castPhotoThenVideo("DIAL+FireTV@127.0.0.1/Fire TV Stand-in/Amazon Fire TV") {
            // The third space-separated word of a FLING source line is the URL.
            tv.received().filter { it.startsWith("FLING source ") }.map { it.split(" ")[2] }
        }
        // The video's source line ends with play, so it started on arrival.
        assertTrue(tv.received().last { it.startsWith("FLING source ") }.endsWith(" play"))
        val seekBar = player.findViewById<SeekBar>(R.id.sbCastVideoTime)
        // The listener is called directly, so a seek is sent for the bar's current progress.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        player.findViewById<View>(R.id.ctCastVideoVolumeUp).performClick()

        assertTrue(waitFor { tv.received().contains("FLING seek ${seekBar.progress}") })
        assertTrue(waitFor { tv.received().any { it.startsWith("FLING volume ") } })
        // The volume is a fraction, 0.51, the 0–1 form of the 51 sent over DLNA; the tolerance
        // absorbs the double parse.
        assertEquals(0.51, tv.received().first { it.startsWith("FLING volume ") }.substringAfterLast(" ").toDouble(), 1e-6)
    }
}
