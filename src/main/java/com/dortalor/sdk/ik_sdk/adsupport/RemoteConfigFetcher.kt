/*
 * Adapts a remote config callback to the ad job handler interface: load launches loadRemoteConfig
 * in the controller's UI scope, and onFail notifies the callback without passing the error on.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.AdJobHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RemoteConfigFetcher(
    private val callback: IKRemoteConfigCallback?,
) : AdJobHandler {

    override fun load() {
        // The new SupervisorJob replaces the scope's job as parent, so scope cancellation does not
        // reach this coroutine.
        IKSdkController.mUiScope.launch(
            SupervisorJob(),
            block = BlockRunnerOnce { loadRemoteConfig(callback) }::run
        )
    }

    override fun onFail(e: IKError) {
        callback?.onFail()
    }
}
