/*
 * Gson pairing body that uses the same four JSON keys as CancelParing, with RESPONSE_VALUE held in
 * code. The key names set the JSON, not the order of the fields.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class PairCode(
    @SerializedName("DEVICE_ID") val deviceId: String,
    @SerializedName("RESPONSE_VALUE") val code: String,
    @SerializedName("CHALLENGE_TYPE") val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN") val paringRequestToken: Int
)
