/*
 * Reacts to network changes by logging each one, then, only while the ad config's
 * impressionPaidEnable flag is on, launching a coroutine that hands the state to sendThrottled.
 * The shared lastChangeTime ref and channel are passed on unchanged, so all launches share one
 * throttle timestamp and one channel.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader

import io.playgap.sdk.NetworkObserver

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

private fun networkChangeLogMessage(isOnline: Boolean) = "onNetworkChange:$isOnline"
class NetworkChangeObserver(
    private val scope: CoroutineScope,
    private val lastChangeTime: Ref.LongRef,
    private val channel: Channel<Boolean>
) : NetworkObserver {

    override fun onNetworkChange(isOnline: Boolean) {
        IKSdkController.showLogSdk("handleShowClaimAd") {
            networkChangeLogMessage(isOnline)
        }

        // The flag is read on every change, so a new config value takes effect at the next event,
        // while logging happens whatever the flag is.
        if (!AdConfigLoader.instance.impressionPaidEnable) return

        // A new SupervisorJob becomes the parent here instead of the scope's job, so cancelling
        // that job does not cancel this coroutine.
        scope.launch(context = SupervisorJob()) {
            sendThrottled(isOnline, lastChangeTime, channel)
        }
    }

}
