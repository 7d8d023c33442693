/*
 * Parcelable condition holding a type, an operator and numeric match and compare values, all
 * optional.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IKSdkConditionDto(
    val type: String? = null,
    val operator: String? = null,
    val matchValues: List<Long>? = null,
    val compareValue: Long? = null
) : Parcelable
