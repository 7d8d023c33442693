/*
 * An immutable row model for the media lists.
 */
package com.norbedex.cast.data.model

/**
 * One picked-list row: a MediaStore image, video or audio, or an ad or add-media tile.
 */
data class MediaItem(
    val id: Long,
    val path: String,
    val title: String,
    val type: MediaItemType,
    val duration: Long,
    val bucketName: String,
    val dateModified: Long?,
) {
    companion object {
        /**
         * A placeholder with id and duration 0, no modification date and type IMAGE. createDefault
         * returns the same values.
         */
        fun default() = MediaItem(
            id = 0,
            path = "",
            title = "",
            type = MediaItemType.IMAGE,
            duration = 0,
            bucketName = "",
            dateModified = null,
        )

        fun createDefault() = default()
    }
}
