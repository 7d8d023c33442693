/*
 * Holds process-wide mutable slots that the config loaders read and fill lazily, plus the license
 * and version strings used by two level checks.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/** Shared in-memory state for loaded ad configs. */
object AdConfigCache {

    /**
     * Each slot stays null until a loader fills it, and the loaders only fill a null slot, so
     * later calls reuse it.
     */
    var splashConfigCache: IKAdapterDto? = null
    var nativeConfigCache: IKAdapterDto? = null
    var interConfigCache: IKAdapterDto? = null
    var openConfigCache: IKAdapterDto? = null
    var rewardConfigCache: IKAdapterDto? = null
    var rewardedInterConfigCache: IKAdapterDto? = null
    var bannerConfigCache: IKAdapterDto? = null
    var collapsibleConfigCache: IKAdapterDto? = null
    var mrecConfigCache: IKAdapterDto? = null
    var appOpenConfigCache: IKAdapterDto? = null
    var fallbackConfigCache: IKAdapterDto? = null

    var adCache: HashMap<Any?, Any?> = hashMapOf<Any?, Any?>()

    var sdkVersion: String = ""
    var licenseLevel: String = ""
    var bdmValue: String = ""

    fun isAmLevel(): Boolean = licenseLevel == "lvAm"

    /**
     * Matches one of four exact, case-sensitive strings, and every value that isAmLevel accepts is
     * also accepted here.
     */
    fun hasTrackingLevel(): Boolean {
        return licenseLevel == "lv1" || licenseLevel == "lvSdk" || licenseLevel == "lvAm" || licenseLevel == "lvTracking"
    }
}
