/*
 * Records the show-side events of one ad format by forwarding each to AdRevenueTracker.trackAdShow
 * with a status string and a list of key/value pairs. The fields screen, adNetworkName and
 * scriptName are shared by all the track methods: a blank argument keeps the last non-blank value
 * from an earlier call, so the order of calls decides what each event reports. The recalled flag
 * is added as recall_ad to every event except show_failed. Every inherited hook is final here, so
 * subclasses can only supply adFormat and toggle recalled.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker

/**
 * adFormat is a var and is read at send time, so changing it affects every later event of this
 * instance.
 */
abstract class AdEventBase(var adFormat: String) : AdEventTracker() {

    /**
     * Starts empty and is replaced only by non-blank screen arguments; every event sends its
     * current value as screen.
     */
    var screen: String = ""
    protected var adNetworkName: String = ""
    /**
     * Starts as an empty string, not null, so events sent before any non-blank script name carry
     * that empty string rather than the "unknown" fallback.
     */
    private var scriptName: String? = ""
    
    /** Reported as recall_ad in the show events. */
    internal var recalled: Boolean = false


    /** Clears the recalled flag so later events report recall_ad=no. */
    internal fun resetRecalled() {
        recalled = false
    }

    /**
     * Example: after trackShowed("net", "menu", "s1", 0, id), a call trackImpression("", "home",
     * "", id) keeps ad_network "net" and script_name "s1" but switches screen to "home".
     */
    final override fun trackImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        // The pairs are spread into the vararg in a fixed order: ad_network, script_name,
        // ad_custom_id, recall_ad.
        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "impression",
            screen = this.screen,
            *listOf("ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"), "ad_custom_id" to adUUID, "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }

    /**
     * Same field update as trackImpression, then sends status "showed" with the same four extra
     * pairs.
     */
    final override fun trackShowed(adNetworkName: String, screen: String, scriptName: String, showIndex: Int, adUUID: String) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "showed",
            screen = this.screen,
            *listOf("ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"), "ad_custom_id" to adUUID, "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }

    /**
     * Overrides the no-op default of AdEventTracker, so onUserEarnedReward reaches the tracker as
     * a "rewarded" event.
     */
    final override fun trackRewarded(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "rewarded",
            screen = this.screen,
            *listOf("ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"), "ad_custom_id" to adUUID, "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }

    /**
     * Sends status "closed"; it does not clear recalled, so that flag stays as set until
     * resetRecalled is called.
     */
    final override fun trackClosed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "closed",
            screen = this.screen,
            *listOf("ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"), "ad_custom_id" to adUUID, "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }

    final override fun trackClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "clicked",
            screen = this.screen,
            *listOf("ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"), "ad_custom_id" to adUUID, "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }

    /**
     * A failure has no ad UUID and no recall_ad pair; it sends error_code as the string form of
     * error.code instead.
     */
    final override fun trackShowFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        if (adNetworkName.isNotBlank()) this.adNetworkName = adNetworkName
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "show_failed",
            screen = this.screen,
            "ad_network" to this.adNetworkName,
            "script_name" to (this.scriptName ?: "unknown"),
            "error_code" to error.code.toString(),
        )
    }

    /**
     * Track pre-show event with optional screen and script name.
     */
    fun trackPreShow(screen: String, scriptName: String) {
        // There is no network parameter, so adNetworkName is neither updated nor sent here, but
        // the screen and script name set here carry over into later events.
        if (screen.isNotBlank()) this.screen = screen
        if (scriptName.isNotBlank()) this.scriptName = scriptName

        // Only script_name and recall_ad are sent as extra pairs.
        AdRevenueTracker.trackAdShow(
            adFormat = adFormat,
            adStatus = "pre_show",
            screen = this.screen,
            *listOf("script_name" to (this.scriptName ?: "unknown"), "recall_ad" to if (recalled) "yes" else "no").toTypedArray()
        )
    }
}
