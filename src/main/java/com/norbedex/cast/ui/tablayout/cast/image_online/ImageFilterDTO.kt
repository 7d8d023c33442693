/*
 * Holds serializable image search filter choices, and noSelections reports whether every field
 * still holds the no-argument constructor's defaults.
 */
package com.norbedex.cast.ui.tablayout.cast.image_online

import java.io.Serializable

class ImageFilterDTO(
    var size: String,
    var color: String,
    var type: String,
    var site: String
) : Serializable {
    constructor() : this("Any", "Any", "Any", "")

    fun noSelections(): Boolean {
        return (size == "Any") && (color == "Any") && (type == "Any") && (site == "")
    }
}
