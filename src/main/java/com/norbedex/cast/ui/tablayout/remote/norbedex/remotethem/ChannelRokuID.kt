/*
 * Each constant carries a string id; var makes it reassignable app-wide.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem

enum class ChannelRokuID(var id: String) {
    YOUTUBE("837"), NETFLIX("12"), SPOTIFY("22297"), MY_CHANNEL("714008"), DISNEY_PLUS("291097")
}
