/*
 * Drives the app from launch through the cast tab's photo picker to a TV, then checks that the URL
 * in the TV's first input request serves the photo's bytes. A temporary JPEG is registered in the
 * MediaStore provider before launch, and image-read permissions and the paid flag are set. Once
 * the cast tab is open, DiscoveryManager is rebuilt and its first compatible device is handed to
 * TVConnectController. The photo row is clicked once the adapter lists it.
 */
package com.norbedex.cast.ui.photo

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
 * Cast tab → photo picker: the MediaStore's photos (rows this test inserts) are listed; picking one
 * on a connected Roku opens the cast player, which serves the file over HTTP and sends its URL to
 * the TV; the file is fetched back from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class PhotoCastTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val driver = AppDriver()
    /**
     * Started as the test instance is built, before any launch; stopped first in tearDown.
     */
    private val tv = StandInTv.start()

    /**
     * The order is TV, connection, discovery, then driver, so no later test sees this test's
     * device or discovery state.
     */
    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.destroy()
        driver.close()
    }

    /**
     * Polls done between 100 ms driver runs for up to 5 s and returns without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    @Test
    fun pickedPhotoIsServedAndCastToTheTv() {
        // Routes MediaStore queries and inserts to MediaRepositoryTest's provider for this test.
        Robolectric.setupContentProvider(MediaRepositoryTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Four bytes whose copy must come back from the served URL.
        val photo = File.createTempFile("beach", ".jpg", Environment.getExternalStorageDirectory()).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, photo.path)
            put(MediaStore.Images.Media.TITLE, "beach")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.Images.Media.DATE_ADDED, 100L)
            put(MediaStore.Images.Media.DATE_MODIFIED, 100L)
        })
        // Both the image permission and the legacy storage permission are granted, so the picker's
        // read succeeds under either check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A paid user skips the intro and sale screens and reaches MainActivity.
        IapUtils.setPayment(true)
        driver.launch()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        // A fresh DiscoveryManager is built after the cast tab opened; its first compatible device
        // becomes the controller's target, and first() throws if none is listed.
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        main.findViewById<View>(R.id.fmCastLlPhoto).performClick()
        val picker = driver.run(5_000) { it is PhotoActivity } as PhotoActivity
        // The photo list loads after the picker opens, so this waits up to 5 s for the inserted
        // title.
        waitFor { picker.photoAdapter.currentList.any { it.title == "beach" } }
        val list = picker.findViewById<RecyclerView>(R.id.actMediaListRcv)
        // Filtering to IMAGE rows keeps rows of other item types out of the comparison.
        assertEquals(listOf("beach"), picker.photoAdapter.currentList.filter { it.type == MediaItemType.IMAGE }.map { it.title })

        // Layout at a fixed 1080×1920 binds the visible rows so a view holder exists to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(picker.photoAdapter.currentList.indexOfFirst { it.title == "beach" })!!.itemView.performClick()
        driver.run(5_000) { it is CastMediaActivity }!!
        waitFor { tv.received().any { it.startsWith("POST /input/") } }
        // The first input request the TV recorded is the one the cast sent.
        val sent = tv.received().first { it.startsWith("POST /input/") }
        // Reads the value after u= (or after uri= if present) up to the next &, URL-decodes it and
        // parses it as a URI.
        val served = Uri.parse(URLDecoder.decode(sent.substringAfter("u=").substringAfter("uri=").substringBefore("&"), "UTF-8"))
        assertArrayEquals(photo.readBytes(), URL("http://127.0.0.1:${served.port}${served.path}").readBytes())
    }
}
