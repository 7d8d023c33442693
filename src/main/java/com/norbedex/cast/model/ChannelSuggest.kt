/*
 * Holds one suggested channel parsed by Gson from JSON keys such as cover_url and channel_id.
 */
package com.norbedex.cast.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChannelSuggest(
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "cover_url")
    var coverUrl: String? = null,
    @SerializedName(value = "rate_num")
    var rateNum: String? = null,
    @SerializedName(value = "introduce")
    var introduce: String? = null,
    @SerializedName(value = "link")
    var link: String? = null,
    @SerializedName(value = "channel_id")
    var channelId: String? = "",
    var isInstalled: Boolean? = false
)
