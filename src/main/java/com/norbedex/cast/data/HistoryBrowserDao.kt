/*
 * Room contract for the browsing-history table: insert, update and delete of whole rows keyed by
 * id, a clear, and an observable read.
 */
package com.norbedex.cast.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norbedex.cast.model.HistoryBrowser

/**
 * The web cast browsing history (table history_browser), oldest first.
 */
@Dao
interface HistoryBrowserDao {
    /**
     * With REPLACE, inserting an id that already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHistory(historyBrowser: HistoryBrowser)

    @Update
    fun updateHistory(historyBrowser: HistoryBrowser)

    @Delete
    fun deleteHistory(historyBrowser: HistoryBrowser)

    @Query("DELETE FROM history_browser")
    fun deleteAllHistory()

    /**
     * The returned LiveData runs the query again and emits a new list whenever history_browser
     * changes.
     */
    @Query("SELECT * FROM history_browser ORDER BY id ASC")
    fun readAllData(): LiveData<List<HistoryBrowser>>
}
