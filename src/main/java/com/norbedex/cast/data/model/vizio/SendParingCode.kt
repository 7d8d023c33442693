/*
 * Gson body carrying the device id and name under DEVICE_ID and DEVICE_NAME.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class SendParingCode(@SerializedName("DEVICE_ID") val deviceId: String, @SerializedName("DEVICE_NAME") val deviceName: String)
