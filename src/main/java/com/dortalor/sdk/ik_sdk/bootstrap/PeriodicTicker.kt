/*
 * Emits elapsed-time ticks 0, interval, 2×interval and so on to a collector while the flag flow is
 * true and the tick is at most limit, pausing interval between emissions.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PeriodicTicker(
    private val flow: MutableStateFlow<Boolean>,
    private val limit: Long,
     private val interval: Long
) {
    suspend fun collectTicks(collector: FlowCollector<Long>) {
        var tick = 0L
        // With limit 1000 and interval 300 it emits 0, 300, 600 and 900, then stops at 1200. The
        // flag is checked only after each delay.
        while (flow.value && tick <= limit) {
            collector.emit(tick)
            delay(interval)
            tick += interval
        }
    }
}
