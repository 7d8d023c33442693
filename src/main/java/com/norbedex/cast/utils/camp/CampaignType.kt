/*
 * Lists, per campaign type, the name fragments that Campaign.checkCampaignType looks for
 * case-insensitively; REMOTE is empty and is returned when nothing matches.
 */
package com.norbedex.cast.utils.camp

import java.util.ArrayList

enum class CampaignType(var list: ArrayList<String>) {

    SCREEN_MIRRORING(
        arrayListOf(
            "en - rokutv screen mirror",
            "en - r0kutv screen mirror",
            "en - Hisense screen mirror",
            "en - roku screen mirror",
        )
    ),

    CAST(
        arrayListOf(
            "en - RokuTV cast",
            "en - rokutv cast",
            "en - cast",
        )
    ),

    CHANNEL(
        arrayListOf(
            "en - rokutv channel/ web browser",
            "en - rokutv channel",
        )
    ),

    /**
     * The second entry is also in CHANNEL, which is checked first, so it never yields WEB_BROWSER.
     */
    WEB_BROWSER(
        arrayListOf(
            "en - RokuTV Browser",
            "en - rokutv channel/ web browser",
        )
    ),

    REMOTE(
        arrayListOf()
    )
}
