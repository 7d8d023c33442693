package com.norbedex.cast.utils.remoteutils

/**
 * Exactly one of these is expected per request. A lambda stands for onSuccess and ignores failures.
 */
fun interface ResultCallback {
    fun onSuccess()
    fun onFail(error: Error) {}
}
