/*
 * Declares the columns that every per-format ad config table shares, so each entity subclass adds
 * only its own primary key and, in one case, a validity date.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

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
}
