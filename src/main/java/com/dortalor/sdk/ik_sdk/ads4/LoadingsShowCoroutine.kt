/*
 * Forwards the show event to the loadings listener from a suspend context.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

suspend fun loadingsShowCoroutine(listener: IKLoadingsAdListener) {
    listener.onShow()
}
