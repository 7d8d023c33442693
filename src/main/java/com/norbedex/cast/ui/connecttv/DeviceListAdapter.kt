/*
 * Shows a mixed list of title rows, device rows and an empty-state row, and each DeviceItem's
 * typeDevice decides which view holder is created. Title rows expect a String payload and device
 * rows a TVObject, while the empty-state row binds nothing. Tapping a device row calls the
 * onClickItem callback and then stores the TV's name on the shared TVConnectController instance.
 */
package com.norbedex.cast.ui.connecttv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ItemDeviceBinding
import com.norbedex.cast.databinding.ItemNoDeviceBinding
import com.norbedex.cast.databinding.ItemTilteTvBinding
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.setOnSingleAnimClick

class DeviceListAdapter(
    val onClickItem: (TVObject) -> Unit
) : ListAdapter<DeviceItem, RecyclerView.ViewHolder>(DeviceItem.diffUtil) {

    companion object {
        /**
         * These values must match the typeDevice stored in each DeviceItem, because
         * getItemViewType returns it unchanged.
         */
        const val TYPE_TITLE = 1
        const val TYPE_OBJECT = 2
        const val TYPE_NO_DEVICE = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemTilteTvBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }

            TYPE_NO_DEVICE -> {
                val binding = ItemNoDeviceBinding.inflate(inflater, parent, false)
                NoDeviceViewHolder(binding)
            }

            TYPE_OBJECT -> {
                val binding = ItemDeviceBinding.inflate(inflater, parent, false)
                DeviceViewHolder(binding)
            }

            else -> {
                val binding = ItemDeviceBinding.inflate(inflater, parent, false)
                DeviceViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // NoDeviceViewHolder has no branch because its layout shows no item data.
        when (holder) {
            is TitleViewHolder -> {
                if(item != null) {
                    holder.bind(item)
                }
            }

            is DeviceViewHolder -> {
                if(item != null) {
                    holder.bind(item)
                }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].typeDevice
    }

    inner class TitleViewHolder(val binding: ItemTilteTvBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data : DeviceItem){
            // Throws ClassCastException if a TYPE_TITLE item carries anything other than a String.
            binding.tvTitle.text = data.device as String
        }
    }

    inner class NoDeviceViewHolder(val binding: ItemNoDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DeviceViewHolder(val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DeviceItem) {
            val tvObject = data.device as TVObject
            val arrDevice = tvObject.arrType
            binding.apply {
                tvNameDevice.text = tvObject.tvName
                // The icon is chosen from the brand string that TVType.getTVTypeConnect returns
                // for the first entry of arrType, and unmatched brands get the generic icon.
                // arrType must therefore be non-empty, and its first entry also supplies the IP
                // address shown below.
                ivDevice.setImageResource(
                    when (TVType.getTVTypeConnect(tvObject.arrType[0])) {
                        "Samsung" -> R.drawable.ic_samsung_tv
                        "LG" -> R.drawable.ic_lg_tv
                        "TCL" -> R.drawable.ic_tcl_tv
                        "Roku" -> R.drawable.ic_roku_tv
                        "Sony" -> R.drawable.ic_sony
                        "Fire TV" -> R.drawable.ic_fire_tv
                        else -> R.drawable.ic_device
                    }
                )
                tvDeviceType.text = arrDevice[0].ipAddress
                // The click listener is set again on each bind, so a recycled holder calls back
                // with its current TVObject.
                itemView.setOnSingleAnimClick {
                    onClickItem(tvObject)
                    TVConnectController.getInstance().deviceName = tvObject.tvName
                }
            }
        }

    }
}
