/*
 * Gson maps a JSON object's ITEM field to the pairing detail inside it.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class SendParingResponse(
    @SerializedName("ITEM")
    val item: VizioRemoteParingDetail
)
