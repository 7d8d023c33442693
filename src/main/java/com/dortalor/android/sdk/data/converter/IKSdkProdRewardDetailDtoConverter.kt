/*
 * Lets Room keep a list of IKSdkProdRewardDetailDto in a single TEXT column by writing and reading
 * it as a Gson JSON array.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of IKSdkProdRewardDetailDto as JSON text. Null stays null; unreadable text reads as null.
 */
class IKSdkProdRewardDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdRewardDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdRewardDetailDto>? = value?.let {
        // The TypeToken carries the element type lost to erasure, so real DTOs come back.
        // Unreadable text gives null rather than failing the load.
        runCatching { gson.fromJson<List<IKSdkProdRewardDetailDto>>(it, object : TypeToken<List<IKSdkProdRewardDetailDto>>() {}.type) }.getOrNull()
    }
}
