/*
 * Value holder for one channel. Data class equality compares all five strings.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

data class ChannelModel(
    val id: String,
    val type: String,
    val subtype: String,
    val version: String,
    val name: String
)
