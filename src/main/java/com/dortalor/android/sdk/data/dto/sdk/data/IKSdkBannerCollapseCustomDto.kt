package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Entity(tableName = "ik_sdk_banner_cl_custom")
@Parcelize
data class IKSdkBannerCollapseCustomDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
) : IKSdkBaseDto() {
    /** Parcelize alone writes only idAuto; this Parceler writes the config columns of [IKSdkBaseDto] too. */
    companion object : Parceler<IKSdkBannerCollapseCustomDto> {
        override fun IKSdkBannerCollapseCustomDto.write(parcel: Parcel, flags: Int) { parcel.writeInt(idAuto); writeBaseTo(parcel) }
        /**
         * Reads idAuto before the base fields, the same order write uses, since a Parcel is read
         * back strictly in write order.
         */
        override fun create(parcel: Parcel) = IKSdkBannerCollapseCustomDto(parcel.readInt()).apply { readBaseFrom(parcel) }
    }
}
