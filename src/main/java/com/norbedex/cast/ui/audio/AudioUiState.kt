package com.norbedex.cast.ui.audio

import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.ui.photo.AlbumInfo

data class AudioUiState(
    val listAudios: List<MediaItem>,
    val listAlbums: List<AlbumInfo>,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Empty lists with isLoading true; a failed load puts it back with isLoading false.
         */
        fun initialState() = AudioUiState(
            listAudios = emptyList(),
            listAlbums = emptyList(),
            isLoading = true
        )
    }
}
