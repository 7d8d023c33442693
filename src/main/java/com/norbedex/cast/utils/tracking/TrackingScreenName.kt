/*
 * Holds fixed screen-name strings, each equal to its constant's name in lowercase; seasonal groups
 * come as a default and sale pair, beside the general premium variants.
 */
package com.norbedex.cast.utils.tracking

object TrackingScreenName {
    const val PREMIUM_DEFAULT = "premium_default"
    const val PREMIUM_SALE = "premium_sale"
    const val PREMIUM_SALE_2 = "premium_sale_2"
    const val PREMIUM_DISCOUNT = "premium_discount"
    const val PREMIUM_TRIAL = "premium_trial"
    const val PREMIUM_TEST = "premium_test"
    const val PREMIUM_EXPIRED = "premium_expired"
    const val PREMIUM_HOW_TO_TRIAL = "premium_how_to_trial"

    const val PREMIUM_BLACK_FRIDAY_DEFAULT = "premium_black_friday_default"
    const val PREMIUM_BLACK_FRIDAY_SALE = "premium_black_friday_sale"

    const val PREMIUM_NOEL_DEFAULT = "premium_noel_default"
    const val PREMIUM_NOEL_SALE = "premium_noel_sale"

    /**
     * Stands alone, outside the seasonal pairs.
     */
    const val PREMIUM_ONBOARDING = "premium_onboarding"

}
