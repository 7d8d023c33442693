/*
 * Reads remote config data on the default dispatcher and hands it to the callback's onSuccess;
 * onFail is never called here.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun newRemoteConfigFetchLambda(callback: IKNewRemoteConfigCallback?) {
    // With a null callback the function returns before any read.
    val safeCallback = callback ?: return

    // withContext returns the data after switching back, so onSuccess runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Default) { RemoteConfigRepository.getRemoteConfigData() }
        .also { remoteConfig ->
            safeCallback.onSuccess(remoteConfig)
        }
}
