/*
 * Gson fills this from a JSON object with RESULT and DETAIL string fields.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("RESULT")
    val result: String,
    @SerializedName("DETAIL")
    val detail: String
)
