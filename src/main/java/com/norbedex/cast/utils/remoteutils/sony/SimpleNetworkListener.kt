package com.norbedex.cast.utils.remoteutils.sony

interface SimpleNetworkListener {
    fun onFinish(isSuccess: Boolean)
    fun onError()
}
