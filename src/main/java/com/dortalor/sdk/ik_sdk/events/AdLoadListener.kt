package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener

/** The SDK-internal name of the public load listener: the same two callbacks. */
typealias AdLoadListener = IKLoadAdListener
