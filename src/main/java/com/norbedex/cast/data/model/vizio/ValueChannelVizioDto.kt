/*
 * Pairs a name string with a ValueChannel in one immutable holder.
 */
package com.norbedex.cast.data.model.vizio

data class ValueChannelVizioDto(val name: String, val valueChannel: ValueChannel)
