/*
 * Waits half a second, then dismisses the loading dialog; cancelling the coroutine during the wait
 * skips the dismissal.
 */
package com.dortalor.sdk.ik_sdk.n

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

internal class LoadingDismiss500msTask(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        delay(500L)
        loadingDialog.dismissDialog()
    }
}
