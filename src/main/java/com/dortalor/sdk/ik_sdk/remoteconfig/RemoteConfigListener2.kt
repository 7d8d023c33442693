/*
 * Receives the Firebase remote-config outcome. On success, RemoteConfigLoader.load() runs inside a
 * BlockRunnerOnce in the repository scope. On failure, the repository callback is told about the
 * error.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.android.gms.tasks.Task
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

class RemoteConfigListener2 : IKFirebaseRemoteConfigListener {

    override fun onComplete(value: Task<*>) {
        if (value.isSuccessful) {
            RemoteConfigRepository.log("FirebaseRemoteCallback") { "onComplete" }
            // Passing a new SupervisorJob makes the coroutine a child of that job rather than of
            // the scope's job.
            RemoteConfigRepository.scope.launch(SupervisorJob()) { BlockRunnerOnce {
                RemoteConfigLoader.load()
            }.run(this) }
        } else {
            RemoteConfigRepository.log("FirebaseRemoteCallback") { "on Fail" }
            // Task failures reach the callback only while a dispatch is marked active.
            if (RemoteConfigRepository.isCallbackActive) {
                RemoteConfigRepository.callback?.onFail(IKError(value.exception))
            }
        }
    }

    override fun onError(error: Exception) {
        RemoteConfigRepository.log("FirebaseRemoteCallback") { "onError $error" }
        // Unlike onComplete, this path notifies the callback without checking isCallbackActive.
        RemoteConfigRepository.callback?.onFail(IKError(error))
    }

}
