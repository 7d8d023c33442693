/*
 * Receives the Firebase remote config fetch outcome and turns it into one call on the SDK
 * callback. Each path first detaches the listener, then launches a supervised coroutine on the
 * repository scope. A successful task goes through `RemoteConfigRepository.dispatch` and delivers
 * `getRemoteConfigData()`. An unsuccessful task or an error goes to `RemoteConfigFailure`.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.android.gms.tasks.Task
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob

/** Firebase remote config listener; forwards the fetch result to the callback. */
internal class RemoteConfigListener3(
    private val callback: IKNewRemoteConfigCallback,
) : IKFirebaseRemoteConfigListener {

    override fun onComplete(value: Task<*>) {
        // Wrapped so a failed removal cannot stop the result from being forwarded.
        runCatching { RemoteConfigRepository.firebaseRemote.removeCompleteListener(this) }
        if (value.isSuccessful) {
            RemoteConfigRepository.dispatch { notifyCallback(callback) }
        } else {
            // A finished but unsuccessful task reports its exception, like onError does.
            RemoteConfigRepository.scope.launchWithSupervisorJob { RemoteConfigFailure(callback, value.exception ?: Exception("remote config fetch failed"))() }
        }
    }

    override fun onError(error: Exception) {
        // Same detach as in `onComplete`, so both end paths leave the listener unregistered.
        runCatching { RemoteConfigRepository.firebaseRemote.removeCompleteListener(this) }
        RemoteConfigRepository.scope.launchWithSupervisorJob { RemoteConfigFailure(callback, error)() }
    }

    private companion object {
        fun notifyCallback(callback: IKNewRemoteConfigCallback) {
            // The config data is read inside the coroutine, when it runs, not when the listener
            // fires.
            RemoteConfigRepository.scope.launchWithSupervisorJob { callback.onSuccess(RemoteConfigRepository.getRemoteConfigData()) }
        }
    }
}
