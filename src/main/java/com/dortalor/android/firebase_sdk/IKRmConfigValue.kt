/*
 * Holds one remote config value as text with a numeric source, plus typed getters. The getters
 * return defaults in place of failing: a missing or unparseable number becomes zero, and a
 * non-"true" string becomes false.
 */
package com.dortalor.android.firebase_sdk

import androidx.annotation.Keep

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

@Keep
data class IKRmConfigValue(
    var value: String? = "",
    var source: Int = 0,
) {

    /**
     * A null config value gives a null value and source 0.
     */
    constructor(value: FirebaseRemoteConfigValue?) : this(
        value?.asString(),
        value?.source ?: 0
    )

    /**
     * Anything is converted with toString(), so a null argument is stored as the text "null".
     */
    constructor(value: Any? = "", source: Int = 0) : this(value.toString(), source)

    fun getBoolean(): Boolean? {
        return try {
            // true only for "true" in any letter case; anything else gives false. A null value
            // gives null.
            value?.toBoolean()
        } catch (ex: Exception) {
            null
        }
    }

    fun getDouble(): Double? {
        return try {
            // Unparseable text such as "abc", or a null value, yields 0.0 rather than null;
            // getLong below works the same way with 0L.
            value?.toDoubleOrNull() ?: 0.0
        } catch (ex: Exception) {
            null
        }
    }

    fun getLong(): Long? {
        return try {
            value?.toLongOrNull() ?: 0L
        } catch (ex: Exception) {
            null
        }
    }

    fun getString(): String? {
        return try {
            value
        } catch (ex: Exception) {
            null
        }
    }

}
