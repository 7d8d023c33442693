/*
 * Lets an IKRemoteConfigCallback be used where an IKNewRemoteConfigCallback is expected, keeping a
 * reference to the wrapped callback for its whole life.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback

import java.util.HashMap

/**
 * Adapts an IKRemoteConfigCallback to IKNewRemoteConfigCallback; the error passed to onFail is dropped.
 */
class LegacyRemoteConfigAdapter(private val callback: IKRemoteConfigCallback) :
    IKNewRemoteConfigCallback {
    override fun onFail(e: IKError?) {
        callback.onFail()
    }

    /**
     * The same map reference is handed on, so any change the wrapped callback makes to it is
     * visible to the caller.
     */
    override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
        callback.onSuccess(data)
    }
}
