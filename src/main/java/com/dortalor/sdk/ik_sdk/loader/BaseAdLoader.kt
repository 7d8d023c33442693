/*
 * Gives a network loader a name-based identity on top of AdEventTracker. The subclass supplies
 * eventName, which also becomes its tracking key, and networkName exposes the network it was built
 * with. The companion forwards load tracking to AdEventTracker's own functions, so callers can
 * reach them through either class.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.AdNetwork

/** A network loader whose events are named after its format and network (e.g. "open_admob"). */
abstract class BaseAdLoader(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {
    abstract val eventName: String

    fun networkName(): String = adNetwork

    override fun getKey(): String = eventName

    /** The load tracking of [AdEventTracker], reached through this name too. */
    companion object {
        fun trackLoadStart(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            AdEventTracker.trackLoadStart(loader, startTime, priority, adUnitId, screen)

        fun trackLoadRequest(loader: AdEventTracker, startTime: Long, priority: Int, adUnitId: String, screen: String) =
            AdEventTracker.trackLoadRequest(loader, startTime, priority, adUnitId, screen)
    }
}
