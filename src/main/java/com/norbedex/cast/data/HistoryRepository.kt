/*
 * A thin pass-through over HistoryBrowserDao that adds no logic of its own.
 */
package com.norbedex.cast.data

import androidx.lifecycle.LiveData
import com.norbedex.cast.model.HistoryBrowser

/**
 * The history the web cast screens show and change; writes block, so callers run them off the main
 * thread.
 */
class HistoryRepository(private val historyBrowserDao: HistoryBrowserDao) {
    /**
     * Fetched once at construction. This single LiveData keeps emitting the current list, so all
     * observers share it instead of each starting its own query.
     */
    val readAllData: LiveData<List<HistoryBrowser>> = historyBrowserDao.readAllData()

    fun addHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.addHistory(historyBrowser)

    fun updateHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.updateHistory(historyBrowser)

    fun deleteHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.deleteHistory(historyBrowser)

    fun deleteAllHistory() = historyBrowserDao.deleteAllHistory()
}
