/*
 * Turns a Play Billing response code into text: the code, followed by the message of the SDK error
 * it maps to.
 */
package com.dortalor.sdk.ik_sdk.billing

/** The text of a Play Billing response code. */
internal object BillingMessage {
    fun getErrorMessage(responseCode: Int): String =
        "Billing response $responseCode: " + BillingManager.toBillingErrorCode(responseCode).message
}
