/*
 * Lists the ad formats, each with the lowercase string that stands for it in configs and events.
 * Each banner collapse variant is its own entry with its own key.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * Ad formats, with the name used in remote config and tracking.
 */
enum class IKAdFormat(val value: String) {
    BANNER("banner"),
    BANNER_INLINE("banner_inline"),
    BANNER_COLLAPSE("banner_collapse"),
    BANNER_COLLAPSE_C1("banner_collapse_c1"),
    BANNER_COLLAPSE_C2("banner_collapse_c2"),
    BANNER_COLLAPSE_C1_BN("banner_collapse_c1_bn"),
    BANNER_COLLAPSE_C1_IL("banner_collapse_c1_il"),
    NATIVE("native"),
    NATIVE_BANNER("native_banner"),
    NATIVE_FULL("native_full"),
    MREC("mrec"),
    INTER("inter"),
    REWARD("reward"),
    /**
     * Its key is rewarded_inter, which is not the constant's name in lowercase, so lookups must
     * use value.
     */
    REWARD_INTER("rewarded_inter"),
}
