/*
 * Exposes three strings from native getters after loading native-lib on first use.
 */
package com.norbedex.cast.utils.remoteutils.firetv

object Key {

    init {
        System.loadLibrary("native-lib")
    }

    val apiKey: String
        external get

    val port: String
        external get

    val pingPort: String
        external get

}
