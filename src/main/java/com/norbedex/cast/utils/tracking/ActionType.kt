/*
 * Holds the fixed string values that the helpers in TrackingExt place into parameters such as
 * action_type, action_name and purchase_status, so every event spells them the same way.
 */
package com.norbedex.cast.utils.tracking

object ActionType {
    const val ACTION = "action"
    const val SCREEN = "screen"
    const val START = "start"
    const val DIALOG = "dialog"
    const val YES = "yes"
    const val NO = "no"
    const val OPEN = "open"
    const val END = "end"
    const val IAP = "iap"
    const val FREE_TRIAL = "free_trial"
    const val SUBSCRIPTION = "subscription"
    const val FAIL = "fail"
    const val SUCCESS = "success"
    const val CANCEL = "cancel"
    const val RESTORE = "restore"
    const val PREMIUM_START = "premium_start"
    const val LAYOUT = "layout"
    const val SELECT_PRODUCT = "select_product"
    /**
     * Unlike the other values, this one begins with an uppercase letter and is sent exactly as
     * written.
     */
    const val OTHER = "Other"
    const val INTERNAL_ERROR = "internal_error"
    const val FINISH_PURCHASE = "finish_purchase"
    const val CONNECT = "connect"
}
