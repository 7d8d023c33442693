/*
 * Sets one tap handler on the whole tile that calls onAddMedia. The callback carries no data, so
 * the owner of the list decides what to request.
 */
package com.norbedex.cast.ui.photo

import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.databinding.ItemAddMediaBinding
import com.norbedex.cast.utils.onClick

/**
 * The tile shown first when media access was not fully granted; tapping it asks again.
 */
class AddMediaViewHolder(
    private val binding: ItemAddMediaBinding,
    private val onAddMedia: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.root.onClick { onAddMedia() }
    }
}
