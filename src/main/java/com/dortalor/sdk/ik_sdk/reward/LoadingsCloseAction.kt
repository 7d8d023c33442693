/*
 * Wraps one onClose call on an IKLoadingsAdListener so it can be run later.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

internal class LoadingsCloseAction(
    private val listener: IKLoadingsAdListener
) {
    fun run() {
        listener.onClose()
    }
}
