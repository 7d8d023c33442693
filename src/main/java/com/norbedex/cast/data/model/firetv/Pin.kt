/*
 * Gson reads and writes the private pin field under the JSON key pin.
 */
package com.norbedex.cast.data.model.firetv

import com.google.gson.annotations.SerializedName

data class Pin(@SerializedName("pin") private var pin: String? = null)
