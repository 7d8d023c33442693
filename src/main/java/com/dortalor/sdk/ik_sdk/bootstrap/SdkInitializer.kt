package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kicks off background tasks for this SDK instance on the IO dispatcher.
 */
class SdkInitializer(private val context: Context) {

    /**
     * Only the ConnectServiceStarter construction runs on the IO dispatcher; the values created
     * before it are local and never read afterwards.
     */
    suspend fun initialize() {
        runCatching {
            val tracker = ActivityTracker
            val instanceId = UUID.randomUUID().toString()
        }
        val helper = BdmHelper
        withContext(Dispatchers.IO) {
            connectServiceTask(context)(this)
        }
    }
}
