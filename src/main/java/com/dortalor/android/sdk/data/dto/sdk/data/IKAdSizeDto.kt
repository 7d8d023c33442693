/*
 * Holds an ad type with its width and height, mapped from JSON by Gson keys and parcelable; every
 * field is nullable, and the class is open so it can be subclassed.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
open class IKAdSizeDto(
    @SerializedName(value = "adType") val adType: String? = "",
    @SerializedName(value = "width") val width: Int? = 0,
    @SerializedName(value = "height") val height: Int? = 0
) : Parcelable {
}
