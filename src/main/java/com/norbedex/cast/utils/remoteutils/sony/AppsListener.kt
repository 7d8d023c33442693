package com.norbedex.cast.utils.remoteutils.sony

interface AppsListener {
    fun onAppsFetched(apps: ArrayList<TVApp>)
    fun onError()
}
