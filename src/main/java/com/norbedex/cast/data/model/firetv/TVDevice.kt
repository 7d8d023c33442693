/*
 * Gson maps a JSON friendlyName key into a private, nullable field.
 */
package com.norbedex.cast.data.model.firetv

import com.google.gson.annotations.SerializedName

data class TVDevice(@SerializedName("friendlyName") private var friendlyName: String? = null)
