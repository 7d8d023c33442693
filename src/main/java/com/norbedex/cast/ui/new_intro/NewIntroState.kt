/*
 * Immutable snapshot of the intro screen: the found devices, whether progress has finished, and
 * the chosen TV.
 */
package com.norbedex.cast.ui.new_intro

import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.ui.connecttv.TVObject

data class NewIntroState(
    val listDevice: List<ConnectableDevice> = emptyList(),
    val doneProgress: Boolean = false,
    val selectedDevice: TVObject? = null
)
