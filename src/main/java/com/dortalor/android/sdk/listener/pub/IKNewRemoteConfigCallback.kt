/*
 * Delivers remote config values as a string-keyed HashMap, or reports failure.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import java.util.HashMap

interface IKNewRemoteConfigCallback {
    fun onSuccess(data: HashMap<String, IKRemoteConfigValue>)
    /**
     * The error may be null.
     */
    fun onFail(error: IKError?)
}
