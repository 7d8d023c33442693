/*
 * Gson fills both integer fields from PAIRING_REQ_TOKEN and CHALLENGE_TYPE, and both stay mutable
 * after parsing.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class VizioRemoteParingDetail (
    @SerializedName("PAIRING_REQ_TOKEN")
    var pairingRequestToken: Int,
    @SerializedName("CHALLENGE_TYPE")
    var challengeType: Int
)
