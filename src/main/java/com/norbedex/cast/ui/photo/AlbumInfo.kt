package com.norbedex.cast.ui.photo

/**
 * One album chip above a media list: its name, how many items it holds, the first item's path
 * (shown as its cover) and whether it is the album being shown.
 */
data class AlbumInfo(
    val id: Int,
    val name: String,
    val count: Int,
    val uri: String,
    val isSelected: Boolean,
)
