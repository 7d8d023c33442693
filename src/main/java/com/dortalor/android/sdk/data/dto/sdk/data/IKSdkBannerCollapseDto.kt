package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Separate table from the custom collapse variant, so rows of each kind never share keys or
 * queries.
 */
@Entity(tableName = "ik_sdk_banner_cl_config")
@Parcelize
data class IKSdkBannerCollapseDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int
) : IKSdkBaseDto()
