/*
 * Builds the script labels sent with ad tracking events from fixed flow and ad-type names.
 */
package com.dortalor.android.sdk.data.dto

/**
 * Names of the load and show scripts an ad went through, as sent with tracking events.
 */
object AdScriptName {

    /**
     * Meant for the flow part of a load label. getLoadValue lowercases only the load mode's enum
     * name and inserts flow and adType exactly as given, so their case is kept.
     */
    object Flow {
        const val IN_APP = "in_app"
    }

    /**
     * Meant for the adType part of a load label. The parts are joined with underscores and no
     * separators are checked, so a value that contains an underscore cannot be split back out.
     */
    object AdType {
        const val NORMAL = "normal"
    }

    /** The show script of an ad loaded at the given priority (0: not from a priority load). */
    fun getShowValue(priority: Int = 0): String = "show_$priority"

    /** The load script: load mode, ad type and flow, e.g. "sequentially_normal_in_app". */
    fun getLoadValue(loadMode: Enum<*>, adType: String, flow: String): String =
        "${loadMode.name.lowercase()}_${adType}_$flow"
}
