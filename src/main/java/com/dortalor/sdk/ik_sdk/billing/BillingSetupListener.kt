package com.dortalor.sdk.ik_sdk.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Lifecycle listener for the Billing client connection.
 *
 * Handles retries and notifies init listeners.
 */
internal class BillingSetupListener(
    private val manager: BillingManager,
    private val listener: InitListenerWrapper?,
    private val retryCount: Ref.IntRef
) : BillingClientStateListener {

    /**
     * Called when the client disconnects. Reconnects if the manager is not connected.
     */
    override fun onBillingServiceDisconnected() {
        // Reconnecting only while disconnected keeps a late disconnect callback from starting a
        // second connection.
        if (!manager.isConnected()) {
            manager.reconnect(listener)
        }
    }

    /**
     * Handles result of [com.android.billingclient.api.BillingClient.startConnection].
     * On success: resets the retry delay, runs the ready check if the manager is not ready yet
     * and notifies the listener's onInitialized.
     * On failure: reconnects up to 5 times, reports the error and notifies the listener's onInitError.
     *
     * @param billingResult the result of the connection attempt
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A successful connection resets the backoff delay to 2000 ms, so later reconnects
            // start from that value again.
            manager.retryDelay = 2000L
            if (!manager.ready) {
                manager.scope.launch(SupervisorJob() + Dispatchers.Default) {
                    // The ready check runs off the callback thread under its own SupervisorJob, so
                    // a failure inside it does not cancel the manager's scope.
                    object : ReadyCheckBlock(manager) {}.run()
                }
            }
            listener?.onInitialized()

        } else {
            // The counter is shared by reference, so every attempt made through this listener
            // counts toward the same limit of five; after that no further reconnect happens.
            if (retryCount.element < 5) {
                retryCount.element++
                manager.reconnect(listener)
            }

            // The error is reported on every failed attempt, including those that go on to retry.
            manager.reportError(
                BillingManager.toBillingErrorCode(billingResult.responseCode),
                Exception(billingResult.debugMessage)
            )
            listener?.onInitError(
                IKBillingError(
                    BillingManager.toBillingErrorCode(billingResult.responseCode)
                )
            )
        }
    }
}
