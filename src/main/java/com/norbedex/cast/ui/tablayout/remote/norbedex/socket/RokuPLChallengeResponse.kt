/*
 * Gson fills these fields from a JSON message, and the wrapper answers its param-challenge with an
 * authentication request.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import com.google.gson.annotations.SerializedName

data class RokuPLChallengeResponse(
    @SerializedName("notify") val notify: String,
    @SerializedName("param-challenge") val paramChallenge: String,
    @SerializedName("timestamp") val timestamp: String
)
