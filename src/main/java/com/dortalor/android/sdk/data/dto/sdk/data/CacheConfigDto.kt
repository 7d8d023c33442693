/*
 * Holds a parcelable cache setting from JSON: a forgeUpdate flag that defaults to false, and a
 * required Long cacheTime.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CacheConfigDto(
    @SerializedName("forgeUpdate") val forgeUpdate: Boolean = false,
    @SerializedName("cacheTime") val cacheTime: Long
)  : Parcelable
