/*
 * Builds image entries from JSON objects with link, title and image.thumbnailLink keys, and turns
 * a JSONArray into a list of these entries.
 */
package com.norbedex.cast.model

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ImageOnlineModel(json: JSONObject) : Serializable {
    var imageURL: String? = null
    var imageName: String? = null
    var thumbURL: String? = null

    /**
     * Keys are read in order, and a JSONException stops the rest; a missing title leaves imageName
     * and thumbURL null while imageURL stays set.
     */
    init {
        try {
            imageURL = json.getString("link")
            imageName = json.getString("title")
            thumbURL = json.getJSONObject("image").getString("thumbnailLink")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Never returns null, and an empty array gives an empty list.
         */
        fun fromJSONArray(array: JSONArray): ArrayList<ImageOnlineModel> {
            val results = ArrayList<ImageOnlineModel>()
            for (x in 0 until array.length()) {
                try {
                    // This catch skips only elements that are not JSON objects, since the
                    // constructor handles its own key errors.
                    results.add(ImageOnlineModel(array.getJSONObject(x)))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            return results
        }
    }
}
