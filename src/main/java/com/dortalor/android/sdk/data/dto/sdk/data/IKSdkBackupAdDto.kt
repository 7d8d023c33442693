package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity of the default (backup) ad config of every format, keyed by format name.
 */
@Entity(tableName = "ik_sdk_default_config")
@Parcelize
data class IKSdkBackupAdDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int? = null,
    var adConfigs: Map<String, IKAdapterDto>? = null,
) : Parcelable
