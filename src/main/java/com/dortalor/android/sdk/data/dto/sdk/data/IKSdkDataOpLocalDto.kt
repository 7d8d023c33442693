package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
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
) : IKSdkBaseDto()
