package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Room entity of the local default app-open config, with the date until which it is valid.
 */
@Entity(tableName = "ik_sdk_data_o_lc")
@Parcelize
data class IKSdkDataOpLocalDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
    var validDate: String,
) : IKSdkBaseDto() {
    /** Parcelize alone writes only idAuto and validDate; this Parceler writes the config columns of [IKSdkBaseDto] too. */
    companion object : Parceler<IKSdkDataOpLocalDto> {
        override fun IKSdkDataOpLocalDto.write(parcel: Parcel, flags: Int) { parcel.writeInt(idAuto); parcel.writeString(validDate); writeBaseTo(parcel) }
        override fun create(parcel: Parcel) = IKSdkDataOpLocalDto(parcel.readInt(), parcel.readString()!!).apply { readBaseFrom(parcel) }
    }
}
