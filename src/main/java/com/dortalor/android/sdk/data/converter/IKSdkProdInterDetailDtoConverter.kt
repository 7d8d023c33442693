/*
 * Lets Room keep a list of IKSdkProdInterDetailDto in one TEXT column: Gson writes it as a JSON
 * array and reads it back.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkProdInterDetailDto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkProdInterDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdInterDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdInterDetailDto>? = value?.let {
        // The anonymous TypeToken carries the element type that erasure drops. Malformed text
        // gives null instead of an exception, so the row still loads.
        runCatching { gson.fromJson<List<IKSdkProdInterDetailDto>>(it, object : TypeToken<List<IKSdkProdInterDetailDto>>() {}.type) }.getOrNull()
    }
}
