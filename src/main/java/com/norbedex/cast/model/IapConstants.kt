/*
 * Gathers the string constants for in-app purchase setup: frame names, discount and expired
 * frames, and plan periods.
 */
package com.norbedex.cast.model

/**
 * All values live in the companion object as const val, so callers read them as
 * IapConstants.WEEKLY without creating an instance.
 */
class IapConstants {
    companion object {
        const val NEW_IAP = "new_iap"

        const val FRAME_SALE = "frame_sale"
        const val FRAME_SALE_MONTH = "frame_sale_month"

        const val FRAME_FIRST = "frame1"
        const val FRAME_SECOND = "frame2"
        const val FRAME_THIRD = "frame3"

        const val FRAME_EXPIRED = "expired"
        /**
         * The discount frames follow FRAME_FIRST through FRAME_THIRD by number.
         */
        const val FRAME_DISCOUNT_FIRST = "frame_discount_1"
        const val FRAME_DISCOUNT_SECOND = "frame_discount_2"
        const val FRAME_DISCOUNT_THIRD = "frame_discount_3"

        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
        const val YEARLY = "yearly"
        const val LIFETIME = "lifetime"
    }
}
