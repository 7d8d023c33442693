/*
 * Holds the adapter's built-in defaults: feature flags, timing values, a first-run configuration,
 * per-format backup strings, event names and Adjust settings. Several members are getters or a
 * function, so each access builds a new map or DTO, and a caller can change its copy without
 * affecting the next caller. The plain vals are fixed. The default first-run DTO is assembled from
 * the timing vals here, so editing one of those changes both the val and the DTO.
 */
package com.dortalor.android.datasourceadapter

import com.dortalor.android.datasourceadapter.model.IKDataSourceFirstConfigDto

internal object IKDataSourceConstants {
    /**
     * Returns a new map on each call with every flag set to false, so a caller that enables a flag
     * changes only its own map.
     */
    fun sharedFlagConfig() = mutableMapOf(
        "enable_new_rev" to false,
        "enable_user_conditions" to false,
        "enable_meta_flow" to false,
        "enable_fcm_tracking" to false,
        "enable_backup" to false
    )

    /**
     * Read by IKFcmDataSourceHelper.activeHyper(), so this value is what the FCM service contract
     * reports.
     */
    val activeHyper = false

    val minTimeReload = 8000L

    val defaultTimeOutStart = 12000L

    val minTimeOutStart = 8000L

    val minTimeOutExtend = 12000L

    val timeOutSoon = 8000L

    val timeOutWaitLoading = 8000L

    val licenseKey =
        "YOUR_LICENSE_KEY"

    val metaFlowAdsType = "inter"

    /**
     * Built fresh on each access. timeOutStart comes from defaultTimeOutStart (12000L), and the
     * other four timing fields take the vals of the same names, for example timeOutSoon is 8000L.
     */
    val defaultFirstConfigDto
        get() = IKDataSourceFirstConfigDto(
            autoComboConfig = "open",
            defaultMediation = "admob",
            defaultConfig = "open",
            initNative = true,
            timeOutStart = defaultTimeOutStart,
            minTimeOutExtend = minTimeOutExtend,
            minTimeReload = minTimeReload,
            timeOutSoon = timeOutSoon,
            timeOutWaitLoading = timeOutWaitLoading,
            ignoreUMP = true,
            ignoreUserCondition = true
        )

    /**
     * Keys are ad format names and values are opaque strings used as given. The reward and
     * rewarded_inter entries hold the same string, as do banner and banner_inline.
     */
    val backupDto
        get() = mutableMapOf(
            "inter" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsuc6FYDZ/hGmY/eaUruBujmC/gJuAMyjBKn4usJfDgE5DhJ7o6GFWC1R4lAfgvKf/Vf6snwJNCZg0F2Osd+f40u06DdpiufYTHmkLzBD36fcw==",
            "banner" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsuqQH3+TGUdYdqZV5ASRlT3P/vxBpAr3fWi3VToq3pGJqu2crhT/Ip2Rtr+ojjIflG5L1p4J/3e6SNc0dvAh+ACstCiYloRVZSgEX5VarKR8A==",
            "native" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQssDBlGql5qs/YCwXZBNxGF0yTHXBngXmLfg+1MChMn6bau2crhT/Ip2Rtr+ojjIflG5L1p4J/3e6SNc0dvAh+ACstCiYloRVZSgEX5VarKR8A==",
            "open" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsvkvzZ0OjcCTzR+ZR3WQmQDf0hpAttMC02nzA7iuqTaeDhJ7o6GFWC1R4lAfgvKf/Vf6snwJNCZg0F2Osd+f40u06DdpiufYTHmkLzBD36fcw==",
            "reward" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsvuerBXkAZLke84o3v/96TV5wkH0YzRhDsS32eKLXmxNThJ7o6GFWC1R4lAfgvKf/Vf6snwJNCZg0F2Osd+f40u06DdpiufYTHmkLzBD36fcw==",
            "rewarded_inter" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsvuerBXkAZLke84o3v/96TV5wkH0YzRhDsS32eKLXmxNThJ7o6GFWC1R4lAfgvKf/Vf6snwJNCZg0F2Osd+f40u06DdpiufYTHmkLzBD36fcw==",
            "banner_inline" to "6FyD4ZPMlaPW6iHokR3YFKTVoKXTq5SrvgJJc41M3NQEHrFeMXrUhbRglRXAbRX7htTGYlQgL7rmxlk3zvSDnbBw/wCW0UFC+W3K+s1YEg7PwUeV0FR/YLGodxz6Ftz2Z+QUf+j1qtMNzrwu1ZsXXIkH96rO5ryF52lu/ZsDQsuqQH3+TGUdYdqZV5ASRlT3P/vxBpAr3fWi3VToq3pGJqu2crhT/Ip2Rtr+ojjIflG5L1p4J/3e6SNc0dvAh+ACstCiYloRVZSgEX5VarKR8A==",
        )

    val paidAdImpressionEvent = "paid_ad_impression"

    val paidAdImpressionEventCustom = "paid_ad_impression_custom"

    val paidAdImpressionEventAll = "paid_ad_impression_all"

    /**
     * Returns a new empty String map on each access, so entries a caller adds are not kept.
     */
    val fcmDataConfig
        get() = mutableMapOf<String, String>()

    /**
     * Returns a new map on each access, so one caller can edit the environment or token values
     * without affecting others.
     */
    val adjustConfig
        get() = mutableMapOf(
            "token" to "YOUR_ADJUST_APP_TOKEN",
            "environment" to "production",
            "token_purchase" to "YOUR_ADJUST_PURCHASE_TOKEN",
            "token_impression" to ""
        )
}
