/*
 * Each action carries a type string identical to its own constant name.
 */
package com.norbedex.cast.data.model.vizio

enum class VizioKeyCommandAction(val type: String) {
    KEYPRESS("KEYPRESS"),
    KEYUP("KEYUP"),
    KEYDOWN("KEYDOWN")
}
