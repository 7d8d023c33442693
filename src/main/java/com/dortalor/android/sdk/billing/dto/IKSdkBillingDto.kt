/*
 * Groups billing entries under a screen value; either property may be null.
 */
package com.dortalor.android.sdk.billing.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IKSdkBillingDto(
    val screen: String?,
    val data: ArrayList<IKSdkBillingDataDto>?
) : Parcelable
