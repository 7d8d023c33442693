package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

/**
 * The ad config of one format as stored in its table: load mode, queue size, label and the
 * networks (stored as JSON text through IKAdapterDtoConverter).
 */
abstract class IKSdkBaseDto : Parcelable {
    @ColumnInfo(name = "loadMode")
    var loadMode: String? = null

    @ColumnInfo(name = "maxQueue")
    var maxQueue: Int? = null

    @ColumnInfo(name = "label")
    var label: String? = null

    @ColumnInfo(name = "adapters")
    var adapters: ArrayList<IKAdapterDto>? = null

    /** Writes the columns above; Parcelize writes only a subclass's constructor, so its Parceler calls this. */
    fun writeBaseTo(parcel: Parcel) = listOf(loadMode, maxQueue, label, adapters).forEach(parcel::writeValue)

    /** Reads back, in the same order, what [writeBaseTo] wrote. */
    @Suppress("UNCHECKED_CAST")
    fun readBaseFrom(parcel: Parcel) {
        val loader = IKAdapterDto::class.java.classLoader
        loadMode = parcel.readValue(loader) as String?
        maxQueue = parcel.readValue(loader) as Int?
        label = parcel.readValue(loader) as String?
        adapters = parcel.readValue(loader) as ArrayList<IKAdapterDto>?
    }
}
