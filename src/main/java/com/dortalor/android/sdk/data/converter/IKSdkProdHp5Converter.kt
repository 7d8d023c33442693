/*
 * Lets Room keep a list of IKSdkProdHp5Dto as one JSON text value, using Gson in both directions.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdHp5Dto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkProdHp5Dto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkProdHp5Converter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdHp5Dto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdHp5Dto>? = value?.let {
        // The element type comes from the TypeToken, since List alone is erased at runtime. Text
        // that fails to parse gives null, not an exception.
        runCatching { gson.fromJson<List<IKSdkProdHp5Dto>>(it, object : TypeToken<List<IKSdkProdHp5Dto>>() {}.type) }.getOrNull()
    }
}
