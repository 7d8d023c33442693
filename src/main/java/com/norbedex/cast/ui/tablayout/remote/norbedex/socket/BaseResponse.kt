/*
 * Holds one parsed reply. @SerializedName maps the hyphenated JSON keys onto camelCase properties.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * null.
 */
data class BaseResponse(
    @SerializedName("content-data")
    val contentData: String,
    @SerializedName("content-type")
    val contentType: String,
    val response: String,
    @SerializedName("response-id")
    val responseId: String,
    val status: String,
    @SerializedName("status-msg")
    val statusMsg: String
)
