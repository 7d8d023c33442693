/*
 * Loads device videos from MediaRepository when it is created and publishes them through uiState
 * as a list with ad rows and an optional add-media row, plus albums grouped by bucket name.
 * getAllVideo fills albumVideo, a map from album name to videos that is kept across calls.
 * selectAlbum reads only that map, so it can show only albums loaded by an earlier getAllVideo.
 * Ads are inserted each time a list is published and are never stored in the map.
 */
package com.norbedex.cast.ui.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.data.repository.MediaRepository
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.photo.AlbumInfo
import com.norbedex.cast.ui.photo.checkSelfPermission
import com.norbedex.cast.ui.photo.videoPermission
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VideoViewModel @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val application: Application,
) : AndroidViewModel(application) {

    companion object {
        const val ALL_VIDEO = "All Video"
        /**
         * Insert indices applied one after another in addAds; each index counts positions in the
         * list after the earlier ads went in.
         */
        const val FIRST_ADS_POSITION = 6
        const val SECOND_ADS_POSITION = 13
        const val THIRD_ADS_POSITION = 20
    }

    private val _uiState = MutableStateFlow(VideoUiState.default())
    val uiState: StateFlow<VideoUiState> = _uiState.asStateFlow()
    /**
     * mutableMapOf keeps insertion order, and ALL_VIDEO is put first, which makes it album index
     * 0. A reload overwrites keys but does not remove albums that no longer appear.
     */
    private var albumVideo = mutableMapOf<String, List<MediaItem>>()

    init {
        getAllVideo()
    }

    fun getAllVideo() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true)
            }
            // Loading stays true for at least 1.5 seconds before the query runs.
            delay(1500L)
            val result = mediaRepository.getAllVideos(application)
            if (result.isOk) {
                var listVideos = result.value

                // Without video permission an ADD_MEDIA row is put first; it reaches the All Video
                // list only, because albums are grouped from result.value.
                if (!checkSelfPermission(application.applicationContext, videoPermission())) {
                    listVideos =
                        mutableListOf(MediaItem.default().copy(type = MediaItemType.ADD_MEDIA)) + listVideos
                }

                val allVideos = listVideos.toMutableList()
                val addAds = addAds(allVideos)

                // Stored without ads, since addAds works on a copy; selectAlbum adds them again.
                albumVideo[ALL_VIDEO] = allVideos
                val listByAlbum = result.value.groupBy { it.bucketName }
                albumVideo.putAll(listByAlbum)
                // Example: keys All Video, Camera, Download give ids 0, 1 and 2, with only All
                // Video selected. Count and cover come from each list, with an empty path when a
                // list is empty, and the All Video count includes the add-media row when there is
                // one.
                val listAlbum = albumVideo.keys.mapIndexed { index, name ->
                    AlbumInfo(index,
                        name,
                        albumVideo[name]?.size ?: 0,
                        albumVideo[name]?.firstOrNull()?.path ?: "",
                        index == 0)
                }

                _uiState.update {
                    it.copy(
                        listVideos = addAds,
                        listAlbums = listAlbum,
                        isLoading = false,
                    )
                }
            } else {
                val error = result.error
                // Any failure resets to default and stops loading.
                _uiState.update { VideoUiState.default().copy(isLoading = false) }
            }
        }
    }

    /**
     * Returns the input unchanged for paying users, and otherwise a copy with ad rows. Example: 15
     * videos get an ad at 6 (size 16), then one at 13 (size 17), and none at 20, since 17 is not
     * over 20. Exactly 6 videos get no ad.
     */
    private fun addAds(listVideos: List<MediaItem>): List<MediaItem> {
        if (IapUtils.isPayment()) return listVideos
        val list = listVideos.toMutableList()
        if (list.size > FIRST_ADS_POSITION) {
            list.add(FIRST_ADS_POSITION,
                MediaItem.default().copy(type = MediaItemType.ADS))
        }
        if (list.size > SECOND_ADS_POSITION) {
            list.add(SECOND_ADS_POSITION,
                MediaItem.default().copy(type = MediaItemType.ADS))
        }
        if (list.size > THIRD_ADS_POSITION) {
            list.add(THIRD_ADS_POSITION,
                MediaItem.default().copy(type = MediaItemType.ADS))
        }
        return list
    }

    fun selectAlbum(info: AlbumInfo) {
        // Rebuilds the shown list from the stored album and marks the selection by id; an unknown
        // name shows an empty list, and isLoading is left as it was.
        _uiState.update { state ->
            val listAds = addAds((albumVideo[info.name]?.toMutableList() ?: mutableListOf()))
            val listAlbums = state.listAlbums.map {
                it.copy(isSelected = it.id == info.id)
            }
            state.copy(
                listVideos = listAds,
                listAlbums = listAlbums,
            )
        }
    }
}
