/*
 * Gson wrapper that nests a single ValueChannel under the JSON key VALUE.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class OpenChannel(@SerializedName("VALUE") val value: ValueChannel)
