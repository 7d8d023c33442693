/*
 * Waits three seconds, then dismisses the given loading dialog, with no context check beforehand.
 */
package com.dortalor.sdk.ik_sdk.n

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

internal class LoadingDismiss3sTask(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        delay(3000L)
        loadingDialog.dismissDialog()
    }
}
