package com.norbedex.cast.utils.remoteutils.samsung

import com.google.gson.annotations.SerializedName

/**
 * One app of a Samsung TV; iconRes is the bundled picture of the default list (0 for apps the TV
 * reported).
 */
class Channels(
    @SerializedName("appId") val appId: String?,
    @SerializedName("icon") val icon: String?,
    val iconRes: Int,
    @SerializedName("name") val name: String?
)
