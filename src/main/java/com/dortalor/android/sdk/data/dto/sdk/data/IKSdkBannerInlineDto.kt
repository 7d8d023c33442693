package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * On insert, Room treats an idAuto of 0 as unset and lets the table assign the next key.
 */
@Entity(tableName = "ik_sdk_banner_inline_config")
@Parcelize
data class IKSdkBannerInlineDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto() {
    /** Parcelize alone writes only idAuto; this Parceler writes the config columns of [IKSdkBaseDto] too. */
    companion object : Parceler<IKSdkBannerInlineDto> {
        override fun IKSdkBannerInlineDto.write(parcel: Parcel, flags: Int) { parcel.writeInt(idAuto); writeBaseTo(parcel) }
        override fun create(parcel: Parcel) = IKSdkBannerInlineDto(parcel.readInt()).apply { readBaseFrom(parcel) }
    }
}
