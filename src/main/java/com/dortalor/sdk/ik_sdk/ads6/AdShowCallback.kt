/*
 * Sends an ad's show outcome to callbacks kept in shared Ref.ObjectRef boxes, so the code that
 * made the boxes sees every slot cleared here. A show failure or show error runs one stored
 * callback, then empties both the failure and show slots, so a repeated event finds null and does
 * nothing. The error and dismiss paths hand further work to coroutines on AdShowCoordinator.scope.
 * Each runs under a fresh SupervisorJob rather than as a child of the scope's job.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.BdmHelper
import com.dortalor.sdk.ik_sdk.events.AdEventListener2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Listener for the show result of an ad; forwards it to the held callbacks
 * and clears them afterwards.
 */
class AdShowCallback(
    private val failureCallbackHolder: Ref.ObjectRef<((IKAdError) -> Unit)?>,
    private val showCallbackHolder: Ref.ObjectRef<((Int, String) -> Unit)?>,
    private val timeoutCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val timeoutJob: Ref.ObjectRef<Job?>,
    private val listener: IKShowAdListener?,
) : AdEventListener2 {

    /**
     * The callback runs before the slots are nulled, so each stored value fires at most once; the
     * BdmHelper ready flag is reset as well.
     */
    override fun onAdsShowFail(error: IKAdError) {
        failureCallbackHolder.element?.invoke(error)
        showCallbackHolder.element = null
        failureCallbackHolder.element = null
        BdmHelper.ready = false
    }

    override fun onAdError(code: Int, format: String) {
        showCallbackHolder.element?.invoke(code, format)
        showCallbackHolder.element = null
        failureCallbackHolder.element = null
        // The delayed timeout task only starts when the open-ad timeout is enabled; if
        // onAdsDismiss clears the shared timeout slot first, it fires nothing.
        if (IKSdkOptions.mEnableTimeOutShowOpenAd) {
            AdShowCoordinator.scope.launch(SupervisorJob()) {
                TimeoutCallbackTask(timeoutCallbackRef).run()
            }
        }
    }

    /**
     * Called when the ad is dismissed.
     */
    override fun onAdsDismiss() {
        BdmHelper.ready = false
        failureCallbackHolder.element = null
        timeoutCallbackRef.element = null
        // The listener is told about the dismiss on the main dispatcher.
        AdShowCoordinator.scope.launch(SupervisorJob() + Dispatchers.Main) {
            AdDismissTask(listener).run()
        }
        // The stored job is cancelled just after launching, without waiting for the notification.
        timeoutJob.element?.cancel()
    }
}
