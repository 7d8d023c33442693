/*
 * Gson body that maps the device id, challenge type, pairing request token and response value onto
 * upper-case JSON keys.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class CancelParing(
    @SerializedName("DEVICE_ID") val deviceId: String,
    @SerializedName("CHALLENGE_TYPE") val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN") val paringRequestToken: Int,
    @SerializedName("RESPONSE_VALUE") val responseValue: String
)
