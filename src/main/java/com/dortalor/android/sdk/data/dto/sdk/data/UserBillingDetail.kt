package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity of an order whose purchase is honoured until endDate (from remote config
 * purchase_user_ignore).
 */
@Entity(tableName = "ik_sdk_user_billing_config")
@Parcelize
data class UserBillingDetail(
    @PrimaryKey
    var orderId: String,
    var endDate: String,
) : Parcelable
