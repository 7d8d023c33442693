/*
 * Waits two seconds, then dismisses the loading dialog, unless it has no context when run()
 * starts.
 */
package com.dortalor.sdk.ik_sdk.n

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

internal class LoadingDismiss2sTask(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        if (loadingDialog.context == null) return
        delay(2000L)
        loadingDialog.dismissDialog()
    }
}
