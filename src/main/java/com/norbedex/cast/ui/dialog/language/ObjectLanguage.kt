/*
 * A plain holder whose only mutable part is the selection mark that the picker flips.
 */
package com.norbedex.cast.ui.dialog.language

/**
 * A language the user can pick: its shown name, its locale key ("" for English) and its flag.
 */
class ObjectLanguage(val name: String, val key: String?, val flag: Int = 0) {
    var isSelected: Boolean = false
}
