/*
 * Lists discovered TVs in a RecyclerView and highlights one row as selected. ListAdapter diffs the
 * submitted TVObject lists through DeviceDiffCallback. Each bound row shows the TV's name, the IP
 * address of its first connection and a brand icon. A click reports the device to the listener,
 * moves the highlight to the clicked row and rebinds every row.
 */
package com.norbedex.cast.ui.new_intro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ItemDeviceOnboardBinding
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.utils.TVType

class DeviceAdapter(private val listener: OnClickDevice) :
    ListAdapter<TVObject, DeviceAdapter.DeviceViewHolder>(DeviceDiffCallback()) {

    interface OnClickDevice {
        fun onItemClick(device: TVObject)
    }

    /**
     * Starts at 0, so the first row is drawn as selected before any click.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding =
            ItemDeviceOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class DeviceDiffCallback : DiffUtil.ItemCallback<TVObject>() {
        override fun areItemsTheSame(oldItem: TVObject, newItem: TVObject): Boolean {
            // Rows count as the same item when their names match, so two TVs that share a name
            // share one row identity.
            return oldItem.tvName == newItem.tvName
        }

        override fun areContentsTheSame(oldItem: TVObject, newItem: TVObject): Boolean {
            // Contents are equal only when both the name and the arrType list match, so a change
            // in a TV's connections rebinds its row.
            return oldItem.tvName == newItem.tvName && oldItem.arrType == newItem.arrType
        }
    }

    inner class DeviceViewHolder(val binding: ItemDeviceOnboardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(device: TVObject) {
            binding.textDeviceName.text = device.tvName
            // Shows the IP address of the first entry in arrType, or an empty string when there is
            // none.
            binding.textDeviceType.text =
                if (device.arrType.isNotEmpty()) device.arrType[0].ipAddress else ""
            // The brand string that TVType.getTVTypeConnect returns for the first connection picks
            // the icon. With no connection, or with any other brand, the icon falls back to
            // ic_device.
            binding.imgDevice.setImageResource(
                when (device.arrType.firstOrNull()?.let { TVType.getTVTypeConnect(it as ConnectableDevice) }) {
                    "Samsung" -> R.drawable.ic_samsung_tv
                    "LG" -> R.drawable.ic_lg_tv
                    "TCL" -> R.drawable.ic_tcl_tv
                    "Roku" -> R.drawable.ic_roku_tv
                    "Sony" -> R.drawable.ic_sony
                    "Fire TV" -> R.drawable.ic_fire_tv
                    else -> R.drawable.ic_device
                }
            )

            binding.icEnd.isSelected = selectedPosition == layoutPosition
            itemView.isSelected = selectedPosition == layoutPosition
            itemView.setOnClickListener {
                listener.onItemClick(device)
                // layoutPosition is read at click time, so it matches the row's current place.
                // notifyDataSetChanged then rebinds all rows, which clears the old highlight and
                // shows the new one.
                selectedPosition = layoutPosition
                notifyDataSetChanged()
            }
        }
    }
}
