/*
 * Forwards a suspending invoke to the wrapped listener's onClose callback.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

internal class CloseListenerLambda(private val listener: IKLoadingsAdListener) {
    suspend fun invoke() {
        listener.onClose()
    }
}
