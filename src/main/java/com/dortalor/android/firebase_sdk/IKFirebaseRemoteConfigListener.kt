/*
 * onComplete may receive a failed Task, so receivers must check its isSuccessful before reading
 * results.
 */
package com.dortalor.android.firebase_sdk

import com.google.android.gms.tasks.Task

/**
 * Told how a remote config fetch-and-activate ended: onComplete with its task (successful or not),
 * or onError when the fetch could not be started.
 */
interface IKFirebaseRemoteConfigListener {
    fun onComplete(value: Task<*>)
    fun onError(error: Exception)
}
