package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Room entity of this format's ad config; idAuto 0 on insert makes Room pick the next key.
 */
@Entity(tableName = "ik_sdk_inter_config")
@Parcelize
data class IKSdkInterDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto() {
    /** Parcelize alone writes only idAuto; this Parceler writes the config columns of [IKSdkBaseDto] too. */
    companion object : Parceler<IKSdkInterDto> {
        override fun IKSdkInterDto.write(parcel: Parcel, flags: Int) { parcel.writeInt(idAuto); writeBaseTo(parcel) }
        override fun create(parcel: Parcel) = IKSdkInterDto(parcel.readInt()).apply { readBaseFrom(parcel) }
    }
}
