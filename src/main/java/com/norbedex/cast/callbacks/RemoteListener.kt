package com.norbedex.cast.callbacks

/**
 * A single-method callback that a Kotlin lambda can implement because it is a fun interface.
 */
fun interface RemoteListener {
    fun actionRemote()
}
