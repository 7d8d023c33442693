package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.android.gms.tasks.Task
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.bootstrap.launchOnce

/** Firebase remote config listener; forwards the fetch result to the callback. */
internal class RemoteConfigListener3(
    private val callback: IKNewRemoteConfigCallback,
) : IKFirebaseRemoteConfigListener {

    /**
     * Detaches itself first so a later fetch does not deliver to this callback again; detach
     * errors are ignored.
     */
    override fun onComplete(value: Task<*>) {
        runCatching { RemoteConfigRepository.remoteConfig.removeCompleteListener(this) }
        if (value.isSuccessful) {
            RemoteConfigRepository.dispatch { notifyCallback(callback) }
        } else {
            // A finished but unsuccessful task is handled by FetchFailureBlock, separate from
            // onError's exception path.
            RemoteConfigRepository.scope.launchOnce { FetchFailureBlock(callback, value)() }
        }
    }

    /**
     * Exceptions raised before a task completes go straight to the callback's onFail via
     * RemoteConfigFailure.
     */
    override fun onError(error: Exception) {
        runCatching { RemoteConfigRepository.remoteConfig.removeCompleteListener(this) }
        RemoteConfigRepository.scope.launchOnce { RemoteConfigFailure(callback, error)() }
    }

    private companion object {
        fun notifyCallback(callback: IKNewRemoteConfigCallback) {
            RemoteConfigRepository.scope.launchOnce { NotifyCallbackBlock(callback)() }
        }
    }
}
