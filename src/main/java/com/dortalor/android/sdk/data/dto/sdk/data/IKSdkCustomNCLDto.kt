package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity of the per-screen settings of this kind: a label and the list of screens (stored as
 * JSON text through its converter); idAuto 0 on insert makes Room pick the next key.
 */
@Entity(tableName = "ik_sdk_custom_ncl_config")
@Parcelize
data class IKSdkCustomNCLDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkCustomNCLDetailDto>? = null,
) : Parcelable
