/*
 * Drives HistoryViewModel against its Room database. It observes readAllData, adds two pages,
 * deletes one and then clears all, checking the list after each step. LiveData updates arrive on
 * the main looper, so awaitRows idles that looper until the observed rows reach the expected
 * count. closeHistory tears down the database singleton after each test.
 */
package com.norbedex.cast.ui.tablayout.webcast.history

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norbedex.cast.data.HistoryDatabase
import com.norbedex.cast.model.HistoryBrowser
import com.norbedex.cast.ui.tablayout.webcast.history.viewModel.HistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Web cast history is kept in Room: saved pages are listed oldest first and can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryViewModelTest {
    private val viewModel = HistoryViewModel(ApplicationProvider.getApplicationContext())
    private var rows: List<HistoryBrowser> = emptyList()

    @After
    fun closeHistory() = HistoryDatabase::class.java.getDeclaredField("INSTANCE").run {
        isAccessible = true
        (get(null) as HistoryDatabase?)?.close()
        set(null, null)
    }

    /**
     * Returns rows as they stand once the count matches or after 5 s; on a timeout the caller's
     * assertion reports the mismatch.
     */
    private fun awaitRows(count: Int): List<HistoryBrowser> {
        val deadline = System.currentTimeMillis() + 5000
        while (rows.size != count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return rows
    }

    @Test
    fun savesListsAndDeletesHistory() {
        viewModel.readAllData.observeForever { rows = it }
        // An id of 0 leaves the id to the database; the assertion below expects ids 1 and 2 to be
        // assigned.
        viewModel.addHistory(HistoryBrowser(0, "Page one", "http://127.0.0.1/one", 0, "14/12/2026"))
        // Waiting for the first row before adding the second fixes their order: ids 1 then 2,
        // listed oldest first.
        awaitRows(1)
        viewModel.addHistory(HistoryBrowser(0, "Page two", "http://127.0.0.1/two", 4, "14/12/2026"))
        val saved = awaitRows(2)
        assertEquals(listOf("Page one", "Page two"), saved.map { it.title })
        assertEquals(listOf(1, 2), saved.map { it.id })

        viewModel.deleteHistory(saved[0])
        assertEquals(listOf("Page two"), awaitRows(1).map { it.title })
        viewModel.deleteAllHistory()
        assertEquals(0, awaitRows(0).size)
    }
}
