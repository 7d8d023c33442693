/*
 * Gson maps a JSON object's NAME_SPACE number and its APP_ID and MESSAGE strings into this value.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class ValueChannel(
    @SerializedName("NAME_SPACE")
    val nameSpace: Int,
    @SerializedName("APP_ID")
    val appID: String,
    @SerializedName("MESSAGE")
    val message: String
)
