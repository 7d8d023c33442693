/*
 * Holds ad settings for a named screen (format, network, timeouts, enable flags and a condition),
 * with Room column names on each field; omitted timeouts default to 0 and omitted flags to true.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, so IKSdkConditionDto must
 * itself be parcelable.
 */
@Parcelize
data class IKSdkProdHp5Dto(

    @ColumnInfo("screenName")
    var screenName: String?,

    @ColumnInfo("adFormat")
    var adFormat: String?,

    @ColumnInfo("adNetwork")
    var adNetwork: String?,

    @ColumnInfo("timeOutClose")
    var timeOutClose: Long? = 0,

    @ColumnInfo("timeOutLoad")
    var timeOutLoad: Long? = 0,

    @ColumnInfo("enableLoad")
    var enableLoad: Boolean? = true,

    @ColumnInfo("enable")
    var enable: Boolean? = true,

    @ColumnInfo("condition")
    var condition: IKSdkConditionDto?,

    ) : Parcelable
