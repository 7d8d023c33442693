/*
 * Lets Room store the map of default ad configs, keyed by format name, as one JSON text column,
 * using Gson both ways.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the default ad config of every format (a map keyed by format name) as JSON text. Null
 * stays null; unreadable text reads as null.
 */
class IKSdkAdDefaultConfigConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: Map<String, IKAdapterDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): Map<String, IKAdapterDto>? = value?.let {
        // The TypeToken keeps the key and value types, so Gson builds IKAdapterDto values rather
        // than plain nested maps; malformed text gives null.
        runCatching { gson.fromJson<Map<String, IKAdapterDto>>(it, object : TypeToken<Map<String, IKAdapterDto>>() {}.type) }.getOrNull()
    }
}
