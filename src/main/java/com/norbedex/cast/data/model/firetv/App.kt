/*
 * Gson maps the JSON keys appId, iconArtSmallUri, isInstalled and name onto an App record.
 */
package com.norbedex.cast.data.model.firetv

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("appId") var appId:String,
    @SerializedName("iconArtSmallUri") val iconArtSmallUri:String,
    @SerializedName("isInstalled") val isInstalled:Boolean,
    @SerializedName("name") var name:String){
}
