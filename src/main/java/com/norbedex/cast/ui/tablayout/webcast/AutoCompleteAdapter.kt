/*
 * Offers address suggestions from a fixed list of sites. The filter's performFiltering runs on a
 * worker thread and picks the matching sites. publishResults then runs on the UI thread and
 * replaces the adapter's items with those matches.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

/**
 * Suggestions for the web cast address bar: the quick sites whose address starts with or contains
 * what was typed.
 */
class AutoCompleteAdapter(context: Context?, resource: Int) : ArrayAdapter<String>(context!!, resource) {
    /**
     * Every entry is lower case, so lowercasing the input is enough to make matching
     * case-insensitive.
     */
    private val sites = listOf(
        "https://www.google.com/", "https://vimeo.com/", "https://www.dailymotion.com/",
        "https://m.facebook.com/", "https://mobile.twitter.com/", "https://www.instagram.com/",
        "https://www.tiktok.com/", "https://www.twitch.tv/", "https://www.imdb.com/",
        "https://www.espn.com/", "https://www.foxnews.com/", "https://livestream.com/",
    )

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val typed = constraint?.toString()?.lowercase(Locale.ROOT).orEmpty()
            // Uses a plain substring test. For example, "FACE" becomes "face" and matches only the
            // facebook address, while "https" matches every site. Empty or null input yields no
            // suggestions.
            val matches = if (typed.isEmpty()) emptyList() else sites.filter { it.contains(typed) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The list is cleared first, so a null or empty result leaves no old suggestions
            // behind.
            clear()
            @Suppress("UNCHECKED_CAST")
            (results?.values as? List<String>)?.let { addAll(it) }
            notifyDataSetChanged()
        }
    }
}
