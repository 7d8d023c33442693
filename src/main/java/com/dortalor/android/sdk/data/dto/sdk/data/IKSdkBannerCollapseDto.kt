package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Entity(tableName = "ik_sdk_banner_cl_config")
@Parcelize
data class IKSdkBannerCollapseDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto() {
    /** Parcelize alone writes only idAuto; this Parceler writes the config columns of [IKSdkBaseDto] too. */
    companion object : Parceler<IKSdkBannerCollapseDto> {
        override fun IKSdkBannerCollapseDto.write(parcel: Parcel, flags: Int) { parcel.writeInt(idAuto); writeBaseTo(parcel) }
        /**
         * Must mirror write: idAuto first, then the base fields, or every later read in the Parcel
         * goes out of step.
         */
        override fun create(parcel: Parcel) = IKSdkBannerCollapseDto(parcel.readInt()).apply { readBaseFrom(parcel) }
    }
}
