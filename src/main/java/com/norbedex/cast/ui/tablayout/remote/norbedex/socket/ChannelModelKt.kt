/*
 * Converts ChannelModel values, singly or in lists, into library Channel objects.
 */
@file:JvmName("ChannelModelKt")

package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import com.jaku.model.Channel

fun ChannelModel.toChannel(): Channel {
    // subtype is dropped, and the fifth argument is always an empty string.
    return Channel(this.id, this.name, this.type, this.version, "")
}

fun ArrayList<ChannelModel>.toChannels(): ArrayList<Channel> {
    return ArrayList(map { it.toChannel() })
}
