package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room stores these rows in their own table; with autoGenerate, an idAuto of 0 on insert lets Room
 * assign a new key.
 */
@Entity(tableName = "ik_sdk_banner_cl_custom")
@Parcelize
data class IKSdkBannerCollapseCustomDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
) : IKSdkBaseDto()
