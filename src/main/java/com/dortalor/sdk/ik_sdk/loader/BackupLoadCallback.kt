/*
 * Receives the result of a backup load and passes it to the shared listener reference. It then
 * clears the backup-loading flag and the reference, so the listener is told only once through it.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BackupLoadCallback(
    private val baseAd: ShownBlock,
    private val callbackRef: Ref.ObjectRef<AdLoadListener?>,
    private val scope: CoroutineScope,
) : AdLoadCallback {

    override fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        baseAd.log("loadBackupAd onAdLoaded")
        callbackRef.element?.onAdLoaded()

        // A loaded ad goes to RemoveAdCoroutine under its own SupervisorJob, so a failure there
        // does not cancel the scope.
        if (ad != null) scope.launch(SupervisorJob()) { RemoveAdCoroutine(baseAd, ad).remove() }

        baseAd.setBackupLoading(false)
        callbackRef.element = null
    }

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        baseAd.logError("loadBackupAd onAdFailedToLoad $error")
        callbackRef.element?.onAdLoadFail(error)

        baseAd.setBackupLoading(false)
        callbackRef.element = null
    }
}
