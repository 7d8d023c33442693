/*
 * Classifies a campaign name into a type label by case-insensitive substring matching against the
 * CampaignType lists, and reads a stored type.
 */
package com.norbedex.cast.utils.camp

import com.norbedex.cast.utils.SharedPrefsUtil

object Campaign {

    /**
     * A null or unmatched name gives "REMOTE"; the earliest matching check wins.
     */
    fun checkCampaignType(nameCampaign: String?): String {
        if (nameCampaign == null) return "REMOTE"

        if (CampaignType.SCREEN_MIRRORING.list.any { nameCampaign.contains(it, ignoreCase = true) }) {
            return "SCREEN_MIRRORING"
        }

        if (CampaignType.CAST.list.any { nameCampaign.contains(it, ignoreCase = true) }) {
            return "CAST"
        }

        // This runs before WEB_BROWSER, so "en - rokutv channel/ web browser" gives "CHANNEL".
        if (CampaignType.CHANNEL.list.any { nameCampaign.contains(it, ignoreCase = true) }) {
            return "CHANNEL"
        }

        if (CampaignType.WEB_BROWSER.list.any { nameCampaign.contains(it, ignoreCase = true) }) {
            return "WEB_BROWSER"
        }

        return "REMOTE"
    }

    fun isCampaignType() : String{
        return SharedPrefsUtil.getInstance().campaignType
    }
}
