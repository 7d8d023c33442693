/*
 * Wraps a required text string that Gson serializes under the key text.
 */
package com.norbedex.cast.data.model.firetv

import com.google.gson.annotations.SerializedName

data class Text(@SerializedName("text") private var text: String)
