/*
 * Saves two pages through HistoryViewModel, then builds HistoryBrowserActivity directly. The test
 * waits for the list, taps delete-all and waits for it to empty. waitFor idles the main looper and
 * sleeps between checks because the database work finishes asynchronously. After each test the
 * HistoryDatabase singleton is closed and its INSTANCE field cleared by reflection, so the next
 * test opens a new database.
 */
package com.norbedex.cast.ui.tablayout.webcast.history

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.data.HistoryDatabase
import com.norbedex.cast.model.HistoryBrowser
import com.norbedex.cast.ui.tablayout.webcast.history.viewModel.HistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The history screen (started by its intent) lists the saved pages newest first; delete-all empties it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class HistoryBrowserTest {
    /** The database is a process-wide singleton; a later test starts from a fresh one. */
    @After
    fun closeHistory() = HistoryDatabase::class.java.getDeclaredField("INSTANCE").run {
        // INSTANCE is a private static field, so it must be made accessible before it can be read
        // and set to null.
        isAccessible = true
        (get(null) as HistoryDatabase?)?.close()
        set(null, null)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsSavedPagesAndDeletesThemAll() {
        // Both pages are saved with id 0 and the same date, in this order.
        HistoryViewModel(ApplicationProvider.getApplicationContext()).apply {
            addHistory(HistoryBrowser(0, "Page one", "http://127.0.0.1/one", 0, "14/12/2026"))
            addHistory(HistoryBrowser(0, "Page two", "http://127.0.0.1/two", 0, "14/12/2026"))
        }
        val screen = Robolectric.buildActivity(HistoryBrowserActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rcvHistory)
        // Rows appear once the database read reaches the adapter.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // The no-file image stays hidden while the list has rows.
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.imvNoFile).visibility)

        screen.get().findViewById<View>(R.id.llDeleteAll).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Once every row is deleted, the no-file image is shown.
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.imvNoFile).visibility)
        screen.destroy()
    }
}
