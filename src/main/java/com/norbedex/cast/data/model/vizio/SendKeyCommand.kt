/*
 * Gson body listing key entries under KEYLIST, serialized as a JSON array in list order.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class SendKeyCommand(@SerializedName("KEYLIST") val listKeyCommand: List<KeyCommand>)
