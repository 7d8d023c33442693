/*
 * Tells the optional callback that the ad was dismissed; with no callback, execute does nothing.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener

internal class AdCallbackDismissCoroutine(
    private val callback: JobCancellingAdListener?
) {
    suspend fun execute() {
        callback?.onAdsDismiss()
    }
}
