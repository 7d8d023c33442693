/*
 * Pairs a channel with a nullable favourite flag that defaults to false.
 */
package com.norbedex.cast.ui.tablayout.channel

import com.jaku.model.Channel

data class ChannelFavourite(
    var channel: Channel,
    var isFavourite: Boolean? = false
)
