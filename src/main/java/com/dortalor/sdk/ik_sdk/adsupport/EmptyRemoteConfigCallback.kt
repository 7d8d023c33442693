/*
 * Implements the new remote config callback with both methods ignoring their input, for callers
 * that must supply a callback but want no result.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.data.dto.pub.IKError

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback

internal class EmptyRemoteConfigCallback : IKNewRemoteConfigCallback {

    override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
        // no-op
    }

    override fun onFail(error: IKError?) {
        // no-op
    }
}
