/*
 * A callback with no arguments that reports a single action.
 */
package com.norbedex.cast.callbacks

interface ActionListener {
    fun onAction()
}
