/*
 * Turns JSON strings into DTOs through one shared Gson and never throws: blank, malformed or
 * mismatched input gives null. getObjectSdk first checks that the text parses as a JSON object or
 * array and gives null for anything else. FFun answers fixed values whatever it is asked.
 */
package com.dortalor.android.sdk.core

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * Reads the SDK's config data into DTOs. getObject reads plain JSON. getObjectSdk reads SDK data:
 * the SDK's own encoded data (the built-in backup configs) is not decoded here, so only values
 * that are plain JSON are read, and anything else reads as null. FFun gives the push and intent
 * keys the SDK keeps in that same hidden data; they are not decoded either, so every key is empty
 * and nothing is flagged.
 */
object SDKDataHolder {

    class JsonReader internal constructor(private val gson: Gson) {
        /**
         * Null or blank input never reaches Gson; any parse or mapping exception is caught and
         * becomes null.
         */
        fun <T> getObject(json: String?, type: Class<T>): T? =
            json?.takeIf { it.isNotBlank() }?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

        /**
         * Overload for generic targets such as a TypeToken's type, where a Class cannot carry the
         * element type; the caller must cast the Any result.
         */
        fun getObject(json: String?, type: Type): Any? =
            json?.takeIf { it.isNotBlank() }?.let { runCatching { gson.fromJson<Any>(it, type) }.getOrNull() }
    }

    val gson = JsonReader(Gson())

    /** Nothing to load: the SDK's hidden data is not decoded (see above). */
    fun initialize() {}

    fun <T> getObject(json: String?, type: Class<T>): T? = gson.getObject(json, type)

    fun <T> getObjectSdk(data: String?, type: Class<T>): T? =
        if (isPlainJson(data)) gson.getObject(data, type) else null

    fun getObjectSdk(data: String?, type: Type): Any? =
        if (isPlainJson(data)) gson.getObject(data, type) else null

    /**
     * JsonParser rejects bare values, so only a top-level object or array passes. For example
     * "[1]" passes, "42" parses as a primitive and fails, and "abc" throws and reads as false.
     */
    private fun isPlainJson(data: String?): Boolean =
        data != null && runCatching { JsonParser.parseString(data).let { it.isJsonObject || it.isJsonArray } }.getOrDefault(false)

    object FFun {
        val instance: FFun get() = this

        val cFlag: String get() = ""

        fun pxx() {}

        // Ignores value and returns default every time.
        fun isFlagged(value: String?, default: Boolean): Boolean = default

        fun payloadKey(): String = ""

        fun payloadExtraKey(): String = ""

        fun messageMetaKey(): String = ""

        fun messageExtraKey(): String = ""

        fun targetClassKey(): String = ""

        fun extraKey(): String = ""

        fun extraClassNameKey(): String = ""

        fun app_key_lookup(): String = ""
    }
}
