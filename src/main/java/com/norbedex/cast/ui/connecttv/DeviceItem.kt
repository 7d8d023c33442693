/*
 * Wraps one row of the device list: typeDevice picks the row layout, and diffUtil gives
 * ListAdapter the rules for matching old and new rows.
 */
package com.norbedex.cast.ui.connecttv

import androidx.recyclerview.widget.DiffUtil

data class DeviceItem (
    val typeDevice: Int,
    val device: Any
) {
    companion object {
        val diffUtil =  object : DiffUtil.ItemCallback<DeviceItem>() {
            override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
                // TVObject rows match on tvName and arrType alone, so a change in other fields
                // rebinds the existing row. Other payloads, such as title strings, must be fully
                // equal.
                return if (oldItem.device is TVObject && newItem.device is TVObject){
                    (oldItem.device as TVObject).tvName == (newItem.device as TVObject).tvName
                            && (oldItem.device as TVObject).arrType == (newItem.device as TVObject).arrType
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
                return oldItem == newItem
            }
        }
    }

}
