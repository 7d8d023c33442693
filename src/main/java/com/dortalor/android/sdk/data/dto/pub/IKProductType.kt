/*
 * Pairs each product kind with the string name Play Billing uses.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * Kind of a store product, with the name Play Billing gives it.
 */
enum class IKProductType(val value: String) {
    SUBS("subs"),
    INAPP("inapp"),
}
