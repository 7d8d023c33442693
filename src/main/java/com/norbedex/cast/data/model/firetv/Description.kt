/*
 * Gson maps a JSON description key into a nullable string, null by default.
 */
package com.norbedex.cast.data.model.firetv

import com.google.gson.annotations.SerializedName

data class Description(@SerializedName("description") var description: String? = null)
