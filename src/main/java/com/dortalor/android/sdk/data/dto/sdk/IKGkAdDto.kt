package com.dortalor.android.sdk.data.dto.sdk

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.parcelize.Parcelize

/**
 * Room entity of the per-format network configs (inter, banner, native, open, reward).
 */
@Entity(tableName = "ik_sdk_gk")
@Parcelize
data class IKGkAdDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int? = null,
    var inter: IKAdapterDto? = null,
    var banner: IKAdapterDto? = null,
    var nativeAd: IKAdapterDto? = null,
    var open: IKAdapterDto? = null,
    var reward: IKAdapterDto? = null,
) : Parcelable
