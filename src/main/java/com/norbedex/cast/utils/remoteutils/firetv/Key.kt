package com.norbedex.cast.utils.remoteutils.firetv

object Key {

    /**
     * The native library must load before any external function below is called, or they throw
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun getApiKey(): String

    external fun getPort(): String

    external fun getPingPort(): String

}
