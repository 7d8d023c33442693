/*
 * Each bind writes the album name with its count, copies isSelected onto the label and the card,
 * loads the cover from uri with Glide, and reports taps with the whole AlbumInfo. In PhotoActivity
 * the tap goes to selectAlbum, and the updated list returns through submitList.
 */
package com.norbedex.cast.ui.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ItemAlbumPhotoBinding
import com.norbedex.cast.utils.onClick

/**
 * The horizontal album row of the photo, video and audio pickers.
 */
class AlbumListAdapter(
    private val onItemClicked: (album: AlbumInfo) -> Unit,
) : ListAdapter<AlbumInfo, AlbumListAdapter.VH>(AlbumDiffUtilItemCallback) {

    inner class VH(private val binding: ItemAlbumPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AlbumInfo) {
            // For example, an album named Camera that holds 12 items reads Camera (12).
            binding.itAlbumPhotoName.text = "${item.name} (${item.count})"
            binding.itAlbumPhotoName.isSelected = item.isSelected
            binding.itAlbumPhotoCv.isSelected = item.isSelected
            // into() on the same ImageView replaces that view's earlier request, so a recycled
            // chip does not show an old cover.
            Glide.with(binding.root.context).load(item.uri).placeholder(R.drawable.ic_defautl_image)
                .centerCrop().into(binding.imvPhoto)
            binding.root.onClick { onItemClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemAlbumPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    private object AlbumDiffUtilItemCallback : DiffUtil.ItemCallback<AlbumInfo>() {
        /**
         * Rows match by id and compare by data-class equality over all fields, so a change in
         * isSelected alone rebinds that chip in place.
         */
        override fun areItemsTheSame(oldItem: AlbumInfo, newItem: AlbumInfo) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AlbumInfo, newItem: AlbumInfo) = oldItem == newItem
    }
}
