package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback

/**
 * Lets a fetch be triggered when nobody needs the result.
 */
internal class EmptyRemoteConfigCallback : IKRemoteConfigCallback {

    override fun onSuccess(data: HashMap<String, Any?>) {
        // no-op
    }

    override fun onFail() {
        // no-op
    }
}
