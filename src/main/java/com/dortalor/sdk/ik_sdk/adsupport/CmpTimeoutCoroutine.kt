/*
 * After a fixed 4000 ms wait, reports false through the shared callback if no consent form has
 * been shown by then. Both values are Ref holders, so the caller sees the changes made here.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

private const val CMP_REQUEST_TIME_OUT = 4000L
private const val TAG = "requestCMPForm"
private fun timeoutLogMessage(isFormShowed: Ref.BooleanRef) =
    "cmp check timeout isFormShowed:${isFormShowed.element}"

suspend fun awaitCmpTimeout(
    isFormShowed: Ref.BooleanRef,
    onResult: Ref.ObjectRef<((Boolean) -> Unit)?>
) {

    // The callback is read only after the delay, so a callback set or cleared elsewhere during the
    // wait decides what happens here.
    delay(CMP_REQUEST_TIME_OUT)
    IKSdkController.showLogSdk(TAG) { timeoutLogMessage(isFormShowed) }
    if (!isFormShowed.element) {
        onResult.element?.invoke(false)
        // Clearing the callback after the call leaves null for any later code that reads the same
        // ref.
        onResult.element = null
    }

}
