/*
 * Extends IKAdUnitDto with a parcelable ad name, read from the JSON key adsName.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class BackUpAdDto(
   @SerializedName("adsName") val adsName: String = "",
): IKAdUnitDto() {
}
