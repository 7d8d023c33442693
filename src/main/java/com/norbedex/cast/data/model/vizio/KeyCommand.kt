/*
 * Gson key entry holding an integer code set, an integer code and an action string.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class KeyCommand(
    @SerializedName("CODESET") val codeSet: Int,
    @SerializedName("CODE") val code: Int,
    @SerializedName("ACTION") val action: String
)
