/*
 * Gates FairBid loads on a one-time start signal: the first non-blank app key completes a
 * deferred, and loaders wait on it for at most 10 s.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts Fyber FairBid once, with the app key of the first FairBid adapter, and lets loads wait up
 * to 10 s for it; also holds the rewarded cooldown flag.
 */
internal object FairBidInitializer {
    val instance get() = this

    /** Loads skip the wait for the start when set. */
    @Volatile
    var bypass: Boolean = false

    /** Set while a FairBid rewarded ad is in its cooldown after a show. */
    val cooldownActive = AtomicBoolean(false)

    private val started = CompletableDeferred<Boolean>()
    private var appKey: String? = null

    fun init(appKey: String) {
        // Blank keys and every key after the first are ignored, so the deferred completes only
        // once.
        if (appKey.isBlank() || this.appKey != null) return
        this.appKey = appKey
        started.complete(true)
    }

    fun initialize(appKey: String) = init(appKey)

    fun isReady(): Boolean = started.isCompleted
    fun isAvailable(): Boolean = isReady()

    /**
     * The deferred never completes false; false here means the 10 s wait ran out.
     */
    suspend fun awaitInitialized(): Boolean = withTimeoutOrNull(10_000L) { started.await() } ?: false
}
