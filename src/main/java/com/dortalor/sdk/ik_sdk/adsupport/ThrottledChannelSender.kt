package com.dortalor.sdk.ik_sdk.adsupport

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

private const val NETWORK_CHANGE_INTERVAL_MS = 30_000L

/**
 * Sends `true` to [channel] while online, at most once per [NETWORK_CHANGE_INTERVAL_MS].
 */
suspend fun sendThrottled(
    isOnline: Boolean,
    lastChangeTime: Ref.LongRef,
    channel: Channel<Boolean>
) {
    val now = System.currentTimeMillis()
    // Offline events never send and never touch the timestamp, so the next online event is still
    // measured from the last send.
    if (!isOnline) return
    // With lastChangeTime at 0 the first online event always sends; after a send at 100000, online
    // events before 130000 are dropped.
    if (now - lastChangeTime.element >= NETWORK_CHANGE_INTERVAL_MS) {
        lastChangeTime.element = now
        channel.send(true)
    }

}
