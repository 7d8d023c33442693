/*
 * Reports a stored exception to the callback's `onFail`, wrapped in `IKError`.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback

internal class RemoteConfigFailure(
    private val callback: IKNewRemoteConfigCallback,
    private val error: Exception,
) {

    suspend operator fun invoke() {
        callback.onFail(IKError(error))
    }
}
