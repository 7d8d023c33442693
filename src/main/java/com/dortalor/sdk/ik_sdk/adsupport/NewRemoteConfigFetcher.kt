/*
 * Adapts a new remote config callback to the ad job handler interface: load launches the fetch
 * lambda in the controller's UI scope, and onFail forwards the error to the callback if present.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.AdJobHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class NewRemoteConfigFetcher(
    private val callback: IKNewRemoteConfigCallback?,
) : AdJobHandler {

    override fun load() {
        // Passing a fresh SupervisorJob makes it the coroutine's parent in place of the scope's
        // job, so cancelling the scope does not cancel this coroutine.
        IKSdkController.mUiScope.launch(
            SupervisorJob(),
            block = BlockRunnerOnce { newRemoteConfigFetchLambda(callback) }::run
        )
    }

    override fun onFail(e: IKError) {
        callback?.onFail(e)
    }
}
