/*
 * Pairs a direction string with an optional key action type, null when omitted.
 */
package com.norbedex.cast.data.model.firetv

data class Data(
    val direction: String,
    val keyActionType: String? = null
)
