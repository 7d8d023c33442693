/*
 * Gson reads an AuthToken from ITEM, and a missing key leaves it null despite the non-null type.
 */
package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

data class PairingResponse(@SerializedName("ITEM") val item: AuthToken)
