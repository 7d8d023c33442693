package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.IKSdkController

import com.dortalor.android.sdk.listener.keep.SDKNewVersionUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [UpdateCheckTask] performs an application update check on a background thread and
 * forwards the result to an optional [SDKNewVersionUpdateCallback].
 *
 * Responsibilities:
 * - Check for application updates asynchronously
 * - Trigger callback methods based on update availability
 */
class UpdateCheckTask(
    private val owner: IKSdkController,
    private val callback: SDKNewVersionUpdateCallback?
) {

    /**
     * Executes the update check and notifies the provided callback when appropriate.
     *
     * The check itself runs on [Dispatchers.Default].
     */
    suspend fun execute() {
        // If checkUpdateApp throws, it propagates here and neither callback fires.
        val hasUpdate = withContext(Dispatchers.Default) {
            owner.checkUpdateApp()
        }

        // Logged before the callback so the result shows even when callback is null.
        owner.showLogD("checkUpdateApp") { "hasUpdate $hasUpdate" }

        // onUpdateAvailable receives null rather than version details; a false result goes to
        // onUpdateFail, same as a failed check.
        if (hasUpdate) {
            // A newer version is available
            callback?.onUpdateAvailable(null)
        } else {
            // No update available
            callback?.onUpdateFail()
        }
    }
}
