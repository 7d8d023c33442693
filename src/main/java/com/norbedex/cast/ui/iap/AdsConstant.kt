/*
 * Holds the product ids used for billing and ad placement, and groups them into lists that callers
 * fetch through accessor functions: subscription ids, one-time purchase ids, a list combining
 * both, and ids that may be bought more than once. Several constants are aliases, so different
 * names resolve to the same string; for example ID_SUB_TRIAL_FREE, ID_SUB_OPEN_TIME and
 * ID_REMOVE_ADS are one id, and ID_LIFETIME_UPGRADE equals ID_SALE_LIFETIME. Each accessor returns
 * the backing list itself, not a copy, so a caller that changes it changes what every later caller
 * sees.
 */
package com.norbedex.cast.ui.iap

object AdsConstant {
    const val ID_PURCHASED_SALE = "android.test.purchased"
    const val ID_REMOVE_ADS = "android.test.purchased1"
    const val ID_SALE_LIFETIME = "one_pay_sale"

    /**
     * This list uses constants declared further down, which works because const vals are inlined
     * at compile time. Since ID_SUB_TRIAL_FREE and ID_SUB_OPEN_TIME both resolve to ID_REMOVE_ADS,
     * that one-time id also appears in this subscription list.
     */
    private val LIST_CONFIG_SUB = arrayListOf(
        ID_SUB_TRIAL_FREE, ID_SUB_ONE_MONTH, ID_SUB_OPEN_TIME, ID_SUB_ONE_WEEK,
        ID_SUB_MONTH_EXPIRED, ID_SUB_YEARLY_SALE,
        "sub_yearly",
        ID_SUB_ONE_WEEK_399,
        ID_SUB_ONE_WEEK_399_UPGRADE,
        ID_SUB_YEARLY_2499_UPGRADE,
        ID_SUB_WEEK_LOW, ID_SUB_MONTH_LOW,
        ID_SUB_WEEK_HIGH, ID_SUB_MONTH_HIGH, ID_SUB_ONE_MONTH_999,
        ID_SUB_ONE_WEEK_T3,
        ID_SUB_ONE_WEEK_DISCOUNT_T3,
        ID_SUB_ONE_WEEK_DISCOUNT,
        ID_SUB_ONE_MONTH_DISCOUNT,
        ID_SUB_ONE_WEEK_SHORTCUT,
        ID_YEAR_NEW_INTRO,
        ID_SUB_WEEKLY_TRIAL_7_DAY,
        ID_SUB_WEEKLY_399_NONE_TRIAL,
        SUB_WEEKLY_699_NONE_TRIAL,
        SUB_WEEKLY_699
    )

    fun listConfigSub(): ArrayList<String> = LIST_CONFIG_SUB


    private val LIST_CONFIG_PUR =
        arrayListOf(
            ID_REMOVE_ADS,
            ID_LIFETIME,
            ID_LIFETIME_UPGRADE,
            ID_LIFETIME_EXPIRED,
            ID_LIFETIME_SALE_HIGH,
            ID_LIFETIME_SALE_LOW,
            ID_LIFETIME_LOW,
            ID_LIFETIME_HIGH,
            ID_LIFETIME_DISCOUNT
        )
    fun listConfigPurchase(): ArrayList<String> = LIST_CONFIG_PUR

    /**
     * Contains every id from both the subscription list and the one-time purchase list, so one
     * membership test here covers both kinds. Some ids occur more than once: the aliases of
     * ID_REMOVE_ADS, plus ID_LIFETIME_SALE_HIGH, ID_LIFETIME_SALE_LOW and ID_LIFETIME_DISCOUNT,
     * which are each listed twice. These repeats do not change the result of a contains check.
     */
    private val listPackageRemoveAds =
        arrayListOf(
            ID_SUB_TRIAL_FREE,
            ID_SUB_ONE_MONTH,
            ID_SUB_OPEN_TIME,
            ID_SUB_ONE_WEEK,
            ID_SUB_MONTH_EXPIRED,
            ID_SUB_YEARLY_SALE,
            "sub_yearly",
            ID_SUB_ONE_WEEK_399,
            ID_REMOVE_ADS,
            ID_LIFETIME,
            ID_LIFETIME_UPGRADE,
            ID_LIFETIME_EXPIRED,
            ID_SUB_ONE_WEEK_399_UPGRADE,
            ID_SUB_YEARLY_2499_UPGRADE,
            ID_SUB_WEEK_LOW,
            ID_SUB_MONTH_LOW,
            ID_SUB_WEEK_HIGH,
            ID_SUB_MONTH_HIGH,
            ID_SUB_ONE_MONTH_999,
            ID_LIFETIME_SALE_HIGH,
            ID_LIFETIME_SALE_LOW,
            ID_LIFETIME_LOW,
            ID_LIFETIME_HIGH,
            ID_LIFETIME_SALE_HIGH,
            ID_LIFETIME_SALE_LOW,
            ID_SUB_ONE_WEEK_T3,
            ID_SUB_ONE_WEEK_DISCOUNT_T3,
            ID_SUB_ONE_WEEK_DISCOUNT,
            ID_SUB_ONE_MONTH_DISCOUNT,
            ID_LIFETIME_DISCOUNT,
            ID_SUB_ONE_WEEK_SHORTCUT,
            ID_LIFETIME_DISCOUNT,
            ID_YEAR_NEW_INTRO,
            ID_SUB_WEEKLY_TRIAL_7_DAY,
            ID_SUB_WEEKLY_399_NONE_TRIAL,
            SUB_WEEKLY_699_NONE_TRIAL,
            SUB_WEEKLY_699
        )


    fun listConfigRemoveAds(): ArrayList<String> = listPackageRemoveAds

    /**
     * Starts empty and nothing in this object adds to it, so it only holds ids if a caller mutates
     * the list returned by listConfigPurchaseMultiTime.
     */
    private val listProductIdPurchaseMultiTime: ArrayList<String> = arrayListOf()

    fun listConfigPurchaseMultiTime(): ArrayList<String> = listProductIdPurchaseMultiTime

    const val ID_YEAR_NEW_INTRO = "sub_yearly_none_trial"
    /**
     * Alias of ID_PURCHASED_SALE. Like the other aliases of that id below, it is not in any of the
     * lists above.
     */
    const val ID_YEAR_B6 = ID_PURCHASED_SALE

    const val ID_LIFETIME = "one_pay"
    const val ID_LIFETIME_UPGRADE = "one_pay_sale"
    const val ID_SUPER_SALE_ONE_PAY = ID_SALE_LIFETIME
    const val ID_LIFETIME_EXPIRED = "life_time_expired"
    const val ID_SUPER_FEEDBACK_PAY = ID_PURCHASED_SALE
    const val ID_SUPER_FEEDBACK_PAY_HIGH = ID_PURCHASED_SALE
    const val ID_SUPER_FEEDBACK_NO_PAY = ID_PURCHASED_SALE
    const val ID_SUPER_FEEDBACK_NO_PAY_HIGH = ID_PURCHASED_SALE
    const val ID_LIFETIME_HIGH = "lifetime_segment_high"
    const val ID_LIFETIME_LOW = "lifetime_segment_low"

    const val ID_LIFETIME_SALE_HIGH = "lifetime_sale_segment_high"
    const val ID_LIFETIME_SALE_LOW = "lifetime_sale_segment_low"

    const val NATIVE_ADS = "native"
    const val BANNER_ADS = "banner"


    //package
    const val ID_SUB_ONE_WEEK_T3 = "sub_weekly_t3"
    const val ID_SUB_ONE_WEEK_DISCOUNT_T3 = "sub_weekly_discount_t3"
    const val ID_SUB_ONE_WEEK = "sub_weekly"
    const val ID_SUB_ONE_WEEK_399 = "sub_weekly_399"
    const val ID_SUB_ONE_WEEK_399_UPGRADE = "sub_weekly_399_to_yearly_25"

    const val ID_SUB_YEARLY_2499_UPGRADE = "sub_yearly_for_upgrade_2499"

    const val ID_SUB_TRIAL_FREE = ID_REMOVE_ADS
    const val ID_SUB_ONE_MONTH = "sub_monthly"
    const val ID_SUB_OPEN_TIME = ID_REMOVE_ADS
    const val ID_SUB_MONTH_EXPIRED = "sub_month_expired"
    const val ID_SUB_INTRO = "sub_intro"
    const val ID_SUB_WEEK_LOW = "weekly_segment_low"
    const val ID_SUB_MONTH_LOW = "month_segment_low"
    const val ID_SUB_WEEK_HIGH = "weekly_segment_high"
    const val ID_SUB_MONTH_HIGH = "month_segment_high"
    const val ID_SUB_ONE_MONTH_999 = "sub_monthly_999"
    const val NOTIFY_FROM_SDK = "ikn_sdk"
    const val NOTIFY_FROM_KEY = "ikn_f_from"
    const val ID_SUB_WEEKLY_TRIAL_7_DAY = "trial_7_day_weekly"

    const val ID_SALE_LIFETIME_EXPIRED = ID_PURCHASED_SALE
    const val ID_SALE_MONTH = ID_PURCHASED_SALE
    const val ID_SALE_WEEK = ID_PURCHASED_SALE
    const val ID_SUB_YEARLY_SALE = "sub_yearly_sale"

    /**
     * Same string as ID_REMOVE_ADS but written out rather than referenced, so it matches that
     * entry in the lists.
     */
    const val ID_SUB_ONE_YEAR = "android.test.purchased1"
    const val ID_SUB_ONE_WEEK_DISCOUNT = "sub_weekly_discount"
    const val ID_SUB_ONE_WEEK_SHORTCUT = "weekly_shortcut"

    const val ID_LIFETIME_DISCOUNT = "lifetime_discount"
    const val ID_SUB_ONE_MONTH_DISCOUNT = "sub_month_discount"

    const val ID_SUB_WEEKLY_399_NONE_TRIAL = "sub_weekly_399_none_trial"

    const val SUB_WEEKLY_699 = "sub_weekly_699"
    const val SUB_WEEKLY_699_NONE_TRIAL = "sub_weekly_699_none_trial"


}
