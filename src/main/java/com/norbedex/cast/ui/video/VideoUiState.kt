/*
 * Holds what the video screen shows: the mixed video list, the album choices and a loading flag.
 */
package com.norbedex.cast.ui.video

import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.ui.photo.AlbumInfo

data class VideoUiState(
    val listVideos: List<MediaItem>,
    val listAlbums: List<AlbumInfo>,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * Starts empty with isLoading true, so loading shows until a result arrives.
         */
        fun default() =
            VideoUiState(
                listVideos = emptyList(),
                listAlbums = emptyList(),
                isLoading = true,
            )
    }
}
