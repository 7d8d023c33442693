/*
 * Gives each billing failure the SDK reports a fixed number and a short English message. The error
 * object carries the number, not the entry's name or position, so each code must stay unique and
 * unchanged.
 */
package com.dortalor.android.sdk.data.dto.sdk

/**
 * The SDK's billing error codes; IKBillingError(code) carries the code and message to the app.
 * Codes 200 + n stand for the Play Billing response code n (201: the user cancelled).
 */
enum class IKSdkBillingErrorCode(val code: Int, val message: String) {
    BILLING_ERROR_OTHER_ERROR(200, "Other billing error"),
    BILLING_ERROR_USER_CANCELED(201, "User canceled"),
    BILLING_ERROR_SERVICE_UNAVAILABLE(202, "Billing service unavailable"),
    BILLING_ERROR_BILLING_UNAVAILABLE(203, "Billing unavailable"),
    BILLING_ERROR_ITEM_UNAVAILABLE(204, "Item unavailable"),
    BILLING_ERROR_DEVELOPER_ERROR(205, "Developer error"),
    BILLING_ERROR_ERROR(206, "Billing error"),
    BILLING_ERROR_ITEM_ALREADY_OWNED(207, "Item already owned"),
    BILLING_ERROR_ITEM_NOT_OWNED(208, "Item not owned"),
    /**
     * 201 to 208 follow the Play Billing response constants 1 to 8 by name, while 210 to 213 match
     * no Play response name.
     */
    BILLING_ERROR_INITIALIZE_PURCHASE(210, "Billing is not initialized"),
    BILLING_PRODUCT_NOT_FOUND(211, "Product not found"),
    BILLING_UPGRADE_NOT_VALID(212, "Upgrade is not valid"),
    BILLING_ERROR_INVALID_SIGNATURE(213, "Invalid signature"),
}
