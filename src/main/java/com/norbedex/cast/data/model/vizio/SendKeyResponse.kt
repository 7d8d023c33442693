/*
 * Gson result whose Status is read from the STATUS key of the reply.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class SendKeyResponse(@SerializedName("STATUS") val status: Status)
