/*
 * Small helpers that turn failures into no-ops or empty results instead of exceptions.
 */
package com.norbedex.cast.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norbedex.cast.model.ChannelSuggest

object UtilsApp {
    fun openBrowser(context: Context?, url: String?) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null context returns before anything starts. resolveActivity skips the launch when
            // nothing can open the URI, and any exception is swallowed.
            if (browserIntent.resolveActivity(context?.packageManager ?: return) != null) {
                context.startActivity(browserIntent)
            }
        } catch (_: Exception) {

        }
    }

    fun getChannelSuggest(json: String): ArrayList<ChannelSuggest> {
        return try {
            val listType = object : TypeToken<ArrayList<ChannelSuggest>>() {}.type
            // Gson returns null for empty input, which becomes an empty list. Malformed JSON
            // reaches the catch and also gives an empty list.
            Gson().fromJson<ArrayList<ChannelSuggest>>(json, listType) ?: arrayListOf()
        } catch (_: Exception) {
            arrayListOf()
        }
    }

    fun getStringRes(context: Context?, @StringRes res: Int): String {
        try {
            // Returns an empty string when the context is null or the lookup throws.
            return context?.resources?.getString(res) ?: return ""
        } catch (_: Exception) {
        }
        return ""
    }
}
