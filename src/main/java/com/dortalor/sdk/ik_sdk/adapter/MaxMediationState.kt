/*
 * Process-wide singleton that records whether the MAX SDK is initialised, ready or given up on,
 * plus the mediation configs and the last APS bid answers. Every enabled check reads only
 * isInitialized, never isReady. isApsEnabled also needs an entry named "aps" in the configs.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxAdView
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the MAX mediation and of the Amazon APS bids it carries: whether the MAX SDK is
 * initialised, the mediation configs read at start (one per network: aps, bigo, ...) and the last
 * APS bid answers.
 */
internal object MaxMediationState {
    /**
     * All three enabled checks, and the first half of isApsEnabled, read this flag alone.
     */
    @Volatile
    var isInitialized: Boolean = false

    /** Set when the MAX SDK finished initialising; loads wait up to 3 s for it. */
    @Volatile
    var isReady: Boolean = false

    /** Set when the wait for the mediation config was given up. */
    @Volatile
    var isCancelled: Boolean = false

    val loadingFlag = AtomicBoolean(false)

    /**
     * maxConfigs and configs read this same field, so one assignment changes all three. While it
     * is null, isApsEnabled is false.
     */
    var mediationConfigs: List<IKMAXConfig>? = null
    val maxConfigs: List<IKMAXConfig>? get() = mediationConfigs
    val configs: List<IKMAXConfig>? get() = mediationConfigs

    var apsAdResponse: DTBAdResponse? = null
    var apsError: AdError? = null
    var lastResponse: DTBAdResponse? = null
    var lastError: AdError? = null

    fun isEnabled(): Boolean = isInitialized
    fun isMaxEnabled(): Boolean = isInitialized
    fun isAvailable(): Boolean = isInitialized

    /** APS bids ride on MAX loads when the mediation config has an "aps" entry. */
    fun isApsEnabled(): Boolean = isInitialized && mediationConfigs?.any { it.name == "aps" } == true

    /**
     * A null ad is not a MaxAdView, so it gives false.
     */
    fun isMaxAdView(ad: Any?): Boolean = ad is MaxAdView
    fun isNativeMaxAd(ad: Any?): Boolean = ad is NativeMaxAd
}
