/*
 * Lists Device entries as tappable logo images, each with a selected marker. A tap flips the
 * tapped entry's isSelected, rebinds that row and reports the item through onSelectItem. The
 * selection state lives on the enum constants themselves, not in the adapter.
 */
package com.norbedex.cast.ui.new_intro2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.databinding.ItemDeviceOnboardNewBinding
import com.norbedex.cast.utils.setOnSingleAnimClick

class DeviceOnboardAdapter(
    val onSelectItem: (Device) -> Unit
) : ListAdapter<Device, DeviceOnboardAdapter.DeviceViewHolder>(diffUtil) {
    companion object {
        /**
         * Both checks compare enum identity, so a change to isSelected never counts as a content
         * change in submitList. Rows therefore have to be refreshed by hand, as the click handler
         * does.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<Device>() {
            override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemDeviceOnboardNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DeviceViewHolder(
        val binding: ItemDeviceOnboardNewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Device) {
            binding.ivDevice.setImageResource(item.resId)
            // The marker follows the flag on the shared constant, so a Device already selected
            // elsewhere appears selected here too.
            binding.ivDeviceSelected.isVisible = item.isSelected
            binding.root.setOnSingleAnimClick {
                val position = bindingAdapterPosition
                // Ignores taps that arrive while the row is being removed or has no adapter
                // position yet.
                if (position == RecyclerView.NO_POSITION) return@setOnSingleAnimClick
                getItem(position)?.apply {
                    isSelected = !isSelected
                }
                // This adapter never reads the payload true, so the default path runs a full bind
                // and redraws the marker.
                notifyItemChanged(position, true)
                // Passes the item captured at bind time, after its flag has been flipped.
                onSelectItem.invoke(item)
            }
        }
    }
}
