/*
 * Contract to connect within a coroutine scope, reporting via ResultCallback, and to disconnect.
 */
package com.norbedex.cast.utils.remoteutils

import android.content.Context
import kotlinx.coroutines.CoroutineScope

interface ConnectControlRepository {

    fun connect(scope: CoroutineScope, context: Context?, resultCallback: ResultCallback)
    fun disconnect()
}
