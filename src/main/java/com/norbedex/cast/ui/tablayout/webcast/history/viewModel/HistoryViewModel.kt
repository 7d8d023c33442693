/*
 * Gives the UI access to browsing history stored through HistoryRepository. The repository is
 * built from the DAO of HistoryDatabase. readAllData is exposed for observing. Every write is
 * launched on Dispatchers.IO in viewModelScope, so it runs off the main thread and is cancelled
 * when the view model is cleared. initFolders also creates the download folders named in
 * SettingsManager.
 */
package com.norbedex.cast.ui.tablayout.webcast.history.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.norbedex.cast.data.HistoryDatabase
import com.norbedex.cast.data.HistoryRepository
import com.norbedex.cast.model.HistoryBrowser
import com.norbedex.cast.ui.tablayout.webcast.SettingsManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    val readAllData: LiveData<List<HistoryBrowser>>
    private val repository: HistoryRepository

    init {
        val historyBrowserDao = HistoryDatabase.getDatabase(application).historyBrowserDao()
        repository = HistoryRepository(historyBrowserDao)
        // This is the repository's own LiveData object. This class never posts to it, so any
        // update after a write comes from the repository side.
        readAllData = repository.readAllData

    }

    fun addHistory(historyBrowser: HistoryBrowser) {
        // These calls are fire-and-forget, so callers get no completion or error signal. The same
        // holds for update and delete.
        viewModelScope.launch(Dispatchers.IO) {
            repository.addHistory(historyBrowser)
        }
    }

    fun updateHistory(historyBrowser: HistoryBrowser) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateHistory(historyBrowser)
        }
    }

    fun deleteHistory(historyBrowser: HistoryBrowser) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteHistory(historyBrowser)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllHistory()
        }
    }

    fun initFolders() {
        // mkdir creates only the last path component, and its boolean result is ignored. A folder
        // whose parent is missing is silently left uncreated.
        viewModelScope.launch(Dispatchers.IO) {
            mkdirs(File(SettingsManager.DOWNLOAD_FOLDER))
            mkdirs(File(SettingsManager.DOWNLOAD_FOLDER_IMAGES))
            mkdirs(File(SettingsManager.DOWNLOAD_FOLDER_AUDIO))
            mkdirs(File(SettingsManager.DOWNLOAD_FOLDER_VIDEO))
        }
    }

    private fun mkdirs(file: File) {
        // A path that already exists is skipped even if it is a regular file rather than a
        // directory.
        if (!file.exists()) {
            file.mkdir()
        }
    }
}
