/*
 * Groups a purchase frame, order id, format and sale value in one object.
 */
package com.norbedex.cast.model

import androidx.annotation.Keep

@Keep
data class IapConfigDto(
    var frame: String,
    var orderId: String,
    var format: String,
    var sale: Int,
)
