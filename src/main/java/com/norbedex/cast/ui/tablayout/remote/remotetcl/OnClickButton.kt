package com.norbedex.cast.ui.tablayout.remote.remotetcl

/**
 * Implementers supply four parameterless click handlers, each returning nothing.
 */
interface OnClickButton {
    fun clickGreen()
    fun clickBlue()
    fun clickYellow()
    fun clickRed()
}
