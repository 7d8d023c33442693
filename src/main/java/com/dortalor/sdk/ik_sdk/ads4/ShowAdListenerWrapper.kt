/*
 * Decorates an optional show listener: each event is re-dispatched in its own coroutine on the
 * loader's shared scope and then logged under "showAdCustom" with the screen name. Because the
 * launch is asynchronous, the log line may be written before the listener has run.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Relays show events to an optional listener on the main thread and logs each one with the screen
 * name.
 */
internal class ShowAdListenerWrapper(
    private val listener: IKShowAdListener?,
    private val screen: String
) : IKShowAdListener {

    override fun onAdsDismiss() {
        // SupervisorJob plus Dispatchers.Main detaches each relay from the scope's job and runs it
        // on the main thread; with a null listener the coroutine does nothing.
        AdConfigLoader.instance.scope.launch(
            SupervisorJob() + Dispatchers.Main, block = {
                listener?.onAdsDismiss()
            }
        )
        // Log for the "onAdsDismiss" event
        AdConfigLoader.instance.logDebug("showAdCustom") { logDismiss(screen) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        AdConfigLoader.instance.scope.launch(
            SupervisorJob() + Dispatchers.Main, block = {
                listener?.onAdsShowFail(error)
            }
        )
        // Only the screen name is logged; the error reaches the listener but not the log.
        AdConfigLoader.instance.logDebug("showAdCustom") { logShowFail(screen) }
    }

    override fun onAdsShowed() {
        // Runs the interface's default implementation first; onAdsDismiss and onAdsShowFail do not
        // call super.
        super.onAdsShowed()
        AdConfigLoader.instance.scope.launch(
            SupervisorJob() + Dispatchers.Main, block = { listener?.onAdsShowed() }
        )
        AdConfigLoader.instance.logDebug("showAdCustom") { logShowed(screen) }
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
        AdConfigLoader.instance.scope.launch(
            SupervisorJob() + Dispatchers.Main, block = { listener?.onAdsShowTimeout() }
        )
        AdConfigLoader.instance.logDebug("showAdCustom") { logShowTimeout(screen) }
    }

    companion object {
        private fun logDismiss(screen: String) = "screen=$screen onAdsDismiss"
        private fun logShowFail(screen: String) = "screen=$screen onAdsShowFail"
        private fun logShowed(screen: String) = "screen=$screen onAdsShowed"
        private fun logShowTimeout(screen: String) = "screen=$screen onAdsShowTimeout"
    }
}
