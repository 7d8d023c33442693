/*
 * Handles the end of a Firebase Remote Config fetch: each callback logs and detaches this
 * listener, and only a successful task also resets the cached ads time and dispatches null.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.android.gms.tasks.Task
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// uses RemoteConfigRepository members directly.
internal class RemoteConfigListener : IKFirebaseRemoteConfigListener {
    override fun onComplete(value: Task<*>) {
        // A failed detach is ignored, so logging and dispatch still run.
        runCatching {
            RemoteConfigRepository.firebaseRemote.removeCompleteListener(this)
        }
        RemoteConfigRepository.log("checkUpdateRemoteConfig") { describeComplete(value) }
        if (value.isSuccessful) {
            // A fresh SupervisorJob becomes the parent instead of the scope's job; the dispatch
            // below runs without waiting for the reset.
            RemoteConfigRepository.scope.launch(SupervisorJob()) {
                BlockRunnerOnce { CacheTimeResetJob().run() }.run(this)
            }
            RemoteConfigRepository.dispatch(null)
        }
    }

    override fun onError(error: Exception) {
        RemoteConfigRepository.log("checkUpdateRemoteConfig") { describeError(error) }
        runCatching {
            RemoteConfigRepository.firebaseRemote.removeCompleteListener(this)
        }
    }

    private companion object {
        fun describeComplete(value: Task<*>) = "onComplete = ${value.isSuccessful}"
        fun describeError(error: Exception) = "onError = ${error.message}"
    }
}
