/*
 * Turns AdShowListener callbacks into IKShowAdListener notifications by launching a notifier in
 * AdEventHub.scope. A reward launches ShowedNotifier2. Each launch gets a new SupervisorJob as its
 * parent in place of the scope's job. So a failing notifier cannot cancel the scope, and
 * cancelling the scope does not stop it.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ShowAdLauncher(
    private val listener: IKShowAdListener
) : AdShowListener {

    override fun onAdReward(rewardAmount: Int) {
        AdEventHub.scope.launch(SupervisorJob()) { ShowedNotifier2(listener).run() }
    }

    override fun onAdDismiss() {
        AdEventHub.scope.launch(SupervisorJob()) { DismissNotifier(listener).run() }
    }

    override fun onAdShowFail(error: IKAdError) {
        AdEventHub.scope.launch(SupervisorJob()) { ShowFailNotifier2(listener, error).run() }
    }

    /**
     * Returns at once for every event code.
     */
    override suspend fun awaitAdEvent(eventCode: Int) {
    }
}
