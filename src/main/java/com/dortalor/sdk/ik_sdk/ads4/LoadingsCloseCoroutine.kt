/*
 * Forwards the close event to the loadings listener from a suspend context.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

suspend fun loadingsCloseCoroutine(listener: IKLoadingsAdListener) {
    listener.onClose()
}
