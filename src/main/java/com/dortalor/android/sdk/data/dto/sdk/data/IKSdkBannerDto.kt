package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity for this banner kind; idAuto 0 on insert makes Room pick the next key.
 */
@Entity(tableName = "ik_sdk_banner_config")
@Parcelize
data class IKSdkBannerDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto()
