/*
 * Deprecated remote config callbacks whose failure carries no error, unlike the named replacement
 * IKNewRemoteConfigCallback, which passes a nullable IKError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import java.util.HashMap

@Deprecated(
    message = "Deprecated",
    replaceWith = ReplaceWith("IKNewRemoteConfigCallback", "com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback")
)
interface IKRemoteConfigCallback {
    fun onSuccess(data: HashMap<String, IKRemoteConfigValue>)
    fun onFail()
}
