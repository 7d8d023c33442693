package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity of this format's ad config; idAuto 0 on insert makes Room pick the next key.
 */
@Entity(tableName = "ik_sdk_open_config")
@Parcelize
data class IKSdkOpenDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto()
