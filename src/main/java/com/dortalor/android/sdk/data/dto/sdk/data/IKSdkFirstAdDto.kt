package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity of the first (start-up) ad config; times are in milliseconds, idAuto 0 on insert
 * makes Room pick the next key.
 */
@Entity(tableName = "ik_prod_first_config")
data class IKSdkFirstAdDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int = 0,
    @ColumnInfo(name = "adFormat")
    var adsFormat: String? = null,
    @ColumnInfo(name = "adNetwork")
    var adsNetwork: String? = null,
    var backupAdFormat: String? = null,
    var backupAdEnable: Boolean? = null,
    var timeOut: Long? = null,
    var timeExtend: Long? = null,
    var timeReload: Long? = null,
    var timeOutSoon: Long? = null,
    var timeOutWaitLoading: Long? = null,
    var enableTimeOutWaitLoading: Boolean? = null,
    var disableAd: Boolean? = null,
    var disableDataLocal: Boolean? = null,
    var enableBid: Boolean? = null,
    var customLabel: String? = null,
)
