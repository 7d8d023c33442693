/*
 * Maps each show event to a call on the target: a reward goes to AdTypeDispatch, a dismissal to
 * AdCallbackDismissCoroutine and a failure to ShowFailDispatch.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.ads6.JobCancellingAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.BlockRunnerOnce
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Forwards ad show events to a stored [JobCancellingAdListener] on the adapter loader's
 *  scope, each in its own supervisor job. */
internal class ScopedEventLauncher(
    private val target: JobCancellingAdListener?,
) : AdShowListener {
    override suspend fun awaitAdEvent(event: Int) = Unit

    override fun onAdReward(amount: Int) {
        val adapterLoader = AdConfigLoader.adapterLoader
        // The reward amount becomes AdTypeDispatch's ad type, so the target receives
        // onAdsLoadFail(amount, "inter").
        adapterLoader.scope.launch(SupervisorJob()) { AdTypeDispatch(target, amount).invoke() }
    }

    override fun onAdDismiss() {
        val adapterLoader = AdConfigLoader.adapterLoader
        // A fresh SupervisorJob replaces the scope's job as the parent, so cancelling the scope
        // does not cancel this delivery, and a failure here does not cancel the scope.
        adapterLoader.scope.launch(SupervisorJob()) { AdCallbackDismissCoroutine(target).execute() }
    }

    override fun onAdShowFail(error: IKAdError) {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.scope.launch(SupervisorJob()) { ShowFailDispatch(target, error).invoke() }
    }
}
