/*
 * Lets list diffing match photo rows by id and type together, and redraw a matched row when
 * equals() finds any change.
 */
package com.norbedex.cast.ui.photo

import androidx.recyclerview.widget.DiffUtil
import com.norbedex.cast.data.model.MediaItem

object PhotoDiffUtilItemCallback : DiffUtil.ItemCallback<MediaItem>() {
    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
}
