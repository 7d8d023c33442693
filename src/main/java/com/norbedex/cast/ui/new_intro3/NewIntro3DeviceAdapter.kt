/*
 * Binds TVObject rows in a ListAdapter that reuses DeviceAdapter.DeviceDiffCallback for diffing.
 * Each row reads the device's first arrType entry twice: once for its IP address as the subtitle,
 * and once, through TVType.getTVTypeConnect, for the brand name that picks the icon.
 */
package com.norbedex.cast.ui.new_intro3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ItemDeviceOnboardV3Binding
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.new_intro.DeviceAdapter
import com.norbedex.cast.utils.TVType

/**
 * The devices found on intro page 2: name, address and brand icon; a tap hands the device on.
 */
class NewIntro3DeviceAdapter(private val onClick: (TVObject) -> Unit) :
    ListAdapter<TVObject, NewIntro3DeviceAdapter.DeviceViewHolder>(DeviceAdapter.DeviceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(ItemDeviceOnboardV3Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = getItem(position)
        // An empty arrType leaves first null, which gives an empty subtitle and the generic
        // ic_device icon.
        val first = device.arrType.firstOrNull()
        holder.binding.textDeviceName.text = device.tvName
        holder.binding.textDeviceType.text = first?.ipAddress ?: ""
        // Labels must match exactly. For example, "Fire TV" picks ic_fire_tv, while any other
        // value or null falls through to ic_device.
        holder.binding.imgDevice.setImageResource(
            when (first?.let { TVType.getTVTypeConnect(it) }) {
                "Samsung" -> R.drawable.ic_samsung_tv
                "LG" -> R.drawable.ic_lg_tv
                "TCL" -> R.drawable.ic_tcl_tv
                "Roku" -> R.drawable.ic_roku_tv
                "Sony" -> R.drawable.ic_sony
                "Fire TV" -> R.drawable.ic_fire_tv
                else -> R.drawable.ic_device
            }
        )
        // Reset on every bind so that a recycled row reports the device it now shows.
        holder.itemView.setOnClickListener { onClick(device) }
    }

    class DeviceViewHolder(val binding: ItemDeviceOnboardV3Binding) : RecyclerView.ViewHolder(binding.root)
}
