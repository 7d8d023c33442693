/*
 * Callbacks for a directional pad: OK and the four arrow keys.
 */
package com.norbedex.cast.callbacks

interface OnClickRemoteListener {
    fun onClickOk()
    fun onClickUp()
    fun onClickDown()
    fun onClickLeft()
    fun onClickRight()
}
