package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.remoteconfig.ConfigMapFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load remote config — reads the config map and passes it to the callback.
 */
suspend fun loadRemoteConfig(callback: IKRemoteConfigCallback?) {
    // A null callback skips the config read entirely.
    if (callback != null) {
        // The map is read off the caller's thread, and the callback then runs back in the caller's
        // context.
        val data = withContext(Dispatchers.Default){ ConfigMapFilter().filter() }
        callback.onSuccess(data)
    }
}
