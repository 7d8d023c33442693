/*
 * Holds a browser entry's name, URL and icon resource.
 */
package com.norbedex.cast.ui.tablayout.webcast.dto

import com.norbedex.cast.R

data class BrowserModel(var name: String, var url: String, var icon: Int = R.drawable.ic_google_web)
