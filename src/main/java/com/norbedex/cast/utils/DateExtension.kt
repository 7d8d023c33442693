/*
 * Formats epoch milliseconds with an English-locale pattern; an invalid pattern yields an empty
 * string.
 */
package com.norbedex.cast.utils

import java.text.SimpleDateFormat
import java.util.Locale

fun Long.dateToString(pattern: String = "dd/MM/yyyy"): String {
    try {
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(this)
    } catch (e: Exception) {
        return ""
    }
}
