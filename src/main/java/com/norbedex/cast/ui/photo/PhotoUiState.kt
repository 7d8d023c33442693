/*
 * Holds the photo screen's displayed entries, album list and loading flag; createDefault starts
 * empty with loading on.
 */
package com.norbedex.cast.ui.photo

import com.norbedex.cast.data.model.MediaItem

data class PhotoUiState(
    val listPhotos: List<MediaItem>,
    val listAlbums: List<AlbumInfo>,
    val isLoading: Boolean,
) {
    companion object {
        fun createDefault() = PhotoUiState(
            listPhotos = listOf(),
            isLoading = true,
            listAlbums = listOf()
        )
    }
}
