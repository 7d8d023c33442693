/*
 * Holds a status and a response ID as strings, with no @SerializedName mapping.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

data class IKRokuPLAuthResponse(
    val status: String,
    val responseID: String
)
