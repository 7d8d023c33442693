package com.norbedex.cast.data.model.vizio

import com.google.gson.annotations.SerializedName

/** The pairing reply's ITEM: the token every later SmartCast call sends. */
data class AuthToken(@SerializedName("AUTH_TOKEN") val token: String?)
