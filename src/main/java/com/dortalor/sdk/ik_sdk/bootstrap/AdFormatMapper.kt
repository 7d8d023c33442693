/*
 * Collapses ad format names to the main formats that tracking groups them under.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

/** Maps a sub ad format (banner_inline, native_full, ...) to the main format it is tracked under. */
internal object AdFormatMapper {

    /**
     * "banner_inline" and "mrec" give "banner", and "native_full" gives "native". Anything else,
     * such as "interstitial", is returned unchanged. Matching is case sensitive.
     */
    fun mapAdFormat(adFormat: String): String = when {
        adFormat.startsWith("banner") || adFormat == "mrec" -> "banner"
        adFormat.startsWith("native") -> "native"
        else -> adFormat
    }
}
