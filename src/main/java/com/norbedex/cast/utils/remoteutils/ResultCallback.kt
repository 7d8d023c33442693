package com.norbedex.cast.utils.remoteutils

/**
 * Exactly one of these is expected per request.
 */
interface ResultCallback {
    fun onSuccess()
    fun onFail(error: Error)
}
