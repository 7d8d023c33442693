/*
 * getLanguages builds a fresh list of display names and codes from string resources on every call.
 * checkLanguage looks a saved code up in that list.
 */
package com.norbedex.cast.utils

import android.content.Context
import com.norbedex.cast.R
import com.norbedex.cast.ui.dialog.language.ObjectLanguage

/**
 * The languages of the settings' picker and the name shown for a saved language key.
 */
object LanguageUtils {
    /**
     * English has the empty code, so a blank saved value matches it. The picker shows entries in
     * this list order.
     */
    fun getLanguages(context: Context): MutableList<ObjectLanguage> = mutableListOf(
        ObjectLanguage(context.getString(R.string.lag_english), ""),
        ObjectLanguage(context.getString(R.string.lag_portuguese), "pt"),
        ObjectLanguage(context.getString(R.string.lag_spanish), "es"),
        ObjectLanguage(context.getString(R.string.lag_french), "fr"),
        ObjectLanguage(context.getString(R.string.lag_arabic), "ar"),
        ObjectLanguage(context.getString(R.string.lag_hindi), "hi"),
        ObjectLanguage(context.getString(R.string.lag_japan), "ja"),
        ObjectLanguage(context.getString(R.string.lag_kr), "kr")
    )

    /** The name of the language saved under key; an empty or unknown key is English. */
    fun checkLanguage(context: Context?, key: String?): String {
        // Without a context no names can be read, so the result is the empty string, not English.
        context ?: return ""
        // Trimmed and compared ignoring case, e.g. " PT " finds Portuguese. Null becomes the empty
        // code and so finds English.
        val trimmed = key?.trim() ?: ""
        // A code that matches nothing, such as "de", falls back to the English name.
        return getLanguages(context).firstOrNull { it.key.equals(trimmed, ignoreCase = true) }?.name
            ?: context.getString(R.string.lag_english)
    }
}
