/*
 * Lets Room keep a list of IKSdkCustomNCLDetailDto in one TEXT column by writing and reading it as
 * a Gson JSON array.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkCustomNCLDetailDto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkCustomNCLConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkCustomNCLDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkCustomNCLDetailDto>? = value?.let {
        // The TypeToken supplies the element type that erasure removes; without it, Gson would
        // build generic maps instead of DTOs. A parse error gives null.
        runCatching { gson.fromJson<List<IKSdkCustomNCLDetailDto>>(it, object : TypeToken<List<IKSdkCustomNCLDetailDto>>() {}.type) }.getOrNull()
    }
}
