package com.norbedex.cast.utils.remoteutils.samsung

import com.google.gson.annotations.SerializedName

/**
 * The TV's "ed.installedApp.get" event: {"event": ..., "data": {"data": [apps]}}.
 */
class ModelChannelsSamsung(@SerializedName("data") val data: Data?) {
    class Data(@SerializedName("data") val dataChannels: List<Channels>?)
}
