/*
 * Starts a backup ad load unless enough ads are already held. It shares a listener reference with
 * BackupLoadCallback so the listener hears one result. The check runs on Dispatchers.Default. If
 * the load is skipped, the listener gets READY_CURRENT_AD. Otherwise the backup-loading flag is
 * set and loadAd runs with a BackupLoadCallback.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupAdLoadTask(
    private val controller: ShownBlock,
    private val adUnitDto: IKAdUnitDto,
    private val callbackRef: Ref.ObjectRef<AdLoadListener?>,
    private val scope: CoroutineScope,
    private val adUnit: String,
    private val priority: Int,
) {
    internal suspend fun run() {
        // For example, an open format passes 4 to MinimumCountCheck and any other format passes 8.
        // A missing cacheSize counts as 0.
        val defaultAmount = if (controller.adFormat() == "open") 4 else 8
        val cacheSize = adUnitDto.cacheSize ?: 0

        val shouldSkip = withContext(Dispatchers.Default) {
            MinimumCountCheck(controller, defaultAmount, cacheSize).check()
        }

        if (shouldSkip) {
            callbackRef.element?.onAdLoadFail(IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            // Cleared so the listener is not notified again.
            callbackRef.element = null
            controller.log("loadBackupAd: exist AD")
            return
        }

        controller.setBackupLoading(true)
        controller.log("loadBackupAd start")
        val callback = BackupLoadCallback(controller, callbackRef, scope)
        controller.loadAd(scope, adUnitDto, adUnit, null, priority, false, callback)
    }
}
