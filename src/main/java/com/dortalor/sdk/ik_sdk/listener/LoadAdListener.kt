package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener

/** The public load listener under the name the network adapters use. */
typealias LoadAdListener = IKLoadAdListener
