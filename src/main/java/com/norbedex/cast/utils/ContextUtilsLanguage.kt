/*
 * Builds a context wrapper whose resources resolve against the locale for a given language code,
 * and also makes that locale the process-wide default list.
 */
package com.norbedex.cast.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import java.util.Objects

class ContextUtilsLanguage (base: Context) :
    ContextWrapper(base) {
    companion object {
        fun updateLocale(c: Context, lang: String): ContextWrapper {
            var context = c
            val locale = Locale(lang)
            val res = context.resources
            val config = res.configuration
            val sdkInt = Build.VERSION.SDK_INT
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            Objects.toString(config.locale)
            // From API 25 a new configured context is returned; below that the existing resources
            // are updated in place and the original context is wrapped.
            if (sdkInt >= Build.VERSION_CODES.N_MR1) {
                context = context.createConfigurationContext(config)
            } else {
                res.updateConfiguration(config, res.displayMetrics)
            }
            return ContextUtilsLanguage(context)
        }
    }
}
