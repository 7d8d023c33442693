/*
 * Forwards a dismissal to the optional listener; with a null listener, execute does nothing.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowDismissCoroutine(
    private val listener: IKShowAdListener?
) {
    suspend fun execute() {
        listener?.onAdsDismiss()
    }
}
