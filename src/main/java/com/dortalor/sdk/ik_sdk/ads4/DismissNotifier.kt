/*
 * Forwards a dismiss event to the optional show listener; a null listener does nothing.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class DismissNotifier(private val listener: IKShowAdListener?) {
    fun run() {
        listener?.onAdsDismiss()
    }
}
