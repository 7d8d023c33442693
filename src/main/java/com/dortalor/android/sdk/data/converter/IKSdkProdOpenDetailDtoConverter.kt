/*
 * Lets Room store a list of IKSdkProdOpenDetailDto as JSON text and read it back into DTOs with
 * Gson.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkProdOpenDetailDto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkProdOpenDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdOpenDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdOpenDetailDto>? = value?.let {
        // Without the TypeToken, Gson could not know the element type and would build maps. A
        // parse error is caught and read as null.
        runCatching { gson.fromJson<List<IKSdkProdOpenDetailDto>>(it, object : TypeToken<List<IKSdkProdOpenDetailDto>>() {}.type) }.getOrNull()
    }
}
