package com.dortalor.android.sdk.data.dto.sdk

/**
 * The mediation config of one extra network (e.g. "aps", "bigo"): its app key and its banner and
 * interstitial slot ids.
 */
data class IKMAXConfig(
    val name: String? = null,
    val appKey: String? = null,
    val banner: String? = null,
    val inter: String? = null,
)
