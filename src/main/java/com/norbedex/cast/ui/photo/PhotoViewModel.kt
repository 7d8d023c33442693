/*
 * Loads device images at creation, groups them into albums by bucket name and exposes the selected
 * album's entries plus the album list as a PhotoUiState flow. getAllImages fills albumImage, which
 * selectAlbum reads, so selection only has data after a load completes. Ad entries are inserted
 * unless IapUtils.isPayment() is true.
 */
package com.norbedex.cast.ui.photo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.data.repository.MediaRepository
import com.norbedex.cast.ui.iap.IapUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PhotoViewModel @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val application: Application
) : AndroidViewModel(application) {




    private val _uiState: MutableStateFlow<PhotoUiState> =
        MutableStateFlow(PhotoUiState.createDefault())
    val uiState: StateFlow<PhotoUiState> = _uiState.asStateFlow()

    /**
     * Album name to entries; the All Photo list is stored with ads and any add-media entry already
     * inserted, bucket lists without them.
     */
    private var albumImage: MutableMap<String, List<MediaItem>> = mutableMapOf()

    init {
        getAllImages()
    }
    companion object  {
        const val ALL_PHOTO = "All Photo"
        const val FIRST_ADS_POSITION = 6
        const val SECOND_ADS_POSITION = 13
        const val THIRD_ADS_POSITION = 20
    }

    fun getAllImages() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // The loading state is published before this 1.5 second wait and the repository call.
            delay(1500)
            val images = mediaRepository.getAllImages(application)
            if (images.isOk) {
                val listPhoto = images.value
                // When checkSelfPermission(imagePermission()) returns false, an ADD_MEDIA entry is
                // placed first, so the ad positions count it as an item.
                val mediaItems = addAds(
                    if (application.applicationContext.checkSelfPermission(imagePermission()))
                        listPhoto.toMutableList() else (listOf(
                        MediaItem.createDefault().copy(type = MediaItemType.ADD_MEDIA)
                    ) + listPhoto).toMutableList(),

                )
                albumImage[ALL_PHOTO] = mediaItems
                val mutableMap = mutableMapOf<String, MutableList<MediaItem>>()
                listPhoto.forEach { item ->
                    mutableMap.getOrPut(item.bucketName) { mutableListOf() }.add(item)
                }
                // Map keys keep insertion order, so All Photo stays the first key and gets id 0
                // and the initial selection below.
                albumImage.putAll(mutableMap)
                _uiState.update { state ->
                    val data = albumImage.keys.mapIndexed { index, image ->
                        val size = albumImage[image]?.size ?: 0
                        val file = albumImage[image]?.firstOrNull()
                        // Count is the stored list's size, so All Photo's count includes inserted
                        // entries; the cover uri is the first entry's path, or empty when the list
                        // is empty.
                        return@mapIndexed AlbumInfo(
                            id = index,
                            name = image,
                            count = size,
                            uri = file?.path ?: "",
                            isSelected = index == 0
                        )
                    }

                    state.copy(
                        listPhotos = mediaItems,
                        isLoading = false,
                        listAlbums = data
                    )
                }
            } else {
                val error = images.error
                // A failed load clears photos and albums and ends loading; albumImage keeps any
                // earlier data.
                _uiState.update { state ->
                    PhotoUiState.createDefault().copy(isLoading = false)
                }
            }
        }

    }

    /**
     * Inserts ads at indexes 6, 13 and 20, each only if the list, already grown by earlier
     * inserts, is long enough. Example: 20 items get ads at 6 (size 21), 13 (22) and 20 (23); 10
     * items get only the first.
     */
    private fun addAds(mediaItems: MutableList<MediaItem>): List<MediaItem> {
        if (IapUtils.isPayment()) {
            return mediaItems
        }
        val data = mediaItems.toMutableList()
        if (data.size > 6) {
            data.add(FIRST_ADS_POSITION, MediaItem.createDefault().copy(type = MediaItemType.ADS))
        }
        if (data.size > 13) {
            data.add(SECOND_ADS_POSITION, MediaItem.createDefault().copy(type = MediaItemType.ADS))
        }
        if (data.size > 20) {
            data.add(THIRD_ADS_POSITION, MediaItem.createDefault().copy(type = MediaItemType.ADS))
        }
        return data
    }

    fun selectAlbum(info: AlbumInfo) {
        _uiState.update {
            val listData = albumImage[info.name]?.toMutableList() ?: mutableListOf()
            // All Photo is stored with ads already inserted, so only bucket albums go through
            // addAds here.
            val mediaItems = if (info.name == ALL_PHOTO) listData else addAds(listData)
            val newList = it.listAlbums.map { album ->
                album.copy(isSelected = album.id == info.id)
            }
            it.copy(
                listPhotos = mediaItems,
                listAlbums = newList
            )
        }
    }
}
