/*
 * Returns a coroutine task that initializes the AppLovin helper with the application context,
 * logging any thrown error instead of propagating it.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.dortalor.sdk.ik_sdk.applovin.IKApplovinHelper
import kotlinx.coroutines.CoroutineScope

internal fun applovinInitTask(context: Context): suspend CoroutineScope.() -> Unit = {
    runCatching {
        IKApplovinHelper.init(context.applicationContext)
    }.onFailure {
        logSdk("IKApplovinHelper Initialization") { "Init IKApplovinHelper failed: ${it.message}" }
    }
}
