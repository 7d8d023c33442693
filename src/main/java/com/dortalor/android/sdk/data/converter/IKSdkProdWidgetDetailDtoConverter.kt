/*
 * Lets Room store a list of IKSdkProdWidgetDetailDto as JSON text and turn it back into DTOs with
 * Gson.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkProdWidgetDetailDto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkProdWidgetDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdWidgetDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdWidgetDetailDto>? = value?.let {
        // The anonymous TypeToken subclass keeps the element type that a plain List loses at
        // runtime. A parse failure gives null, so a bad row does not break the query.
        runCatching { gson.fromJson<List<IKSdkProdWidgetDetailDto>>(it, object : TypeToken<List<IKSdkProdWidgetDetailDto>>() {}.type) }.getOrNull()
    }
}
