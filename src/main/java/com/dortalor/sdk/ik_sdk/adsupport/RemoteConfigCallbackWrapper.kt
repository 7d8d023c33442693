/*
 * Implements IKNewRemoteConfigCallback on top of another instance of the same interface. It passes
 * the error, null included, and the data map through as they are, and returns what the wrapped
 * call returns.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback

import java.util.HashMap

/**
 * RemoteConfigCallbackWrapper - forwards every call to the wrapped callback
 */
class RemoteConfigCallbackWrapper(private val callback: IKNewRemoteConfigCallback) :
    IKNewRemoteConfigCallback {
    override fun onFail(e: IKError?) = callback.onFail(e)
    override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) = callback.onSuccess(data)
}
