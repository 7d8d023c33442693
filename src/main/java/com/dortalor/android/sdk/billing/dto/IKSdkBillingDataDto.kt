/*
 * Holds one billing entry's product id, type, position and display texts; @Parcelize generates the
 * Parcelable code, and every mutable property may be null.
 */
package com.dortalor.android.sdk.billing.dto

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IKSdkBillingDataDto(
    var productId: String? = null,
    var type: String? = null,
    var position: String? = null,
    var title: String? = null,
    var description: String? = null,
    var buttonTitle: String? = null
) : Parcelable
