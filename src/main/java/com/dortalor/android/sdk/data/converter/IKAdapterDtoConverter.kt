/*
 * Lets Room store IKAdapterDto values as TEXT columns, using Gson in both directions. The list
 * pair needs a TypeToken because ArrayList<IKAdapterDto> loses its element type at runtime; the
 * single-object pair can use the class directly.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores network configs as JSON text: a list (the adapters column) or a single one (the ik_sdk_gk
 * columns). Null stays null; unreadable text reads as null.
 */
class IKAdapterDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: ArrayList<IKAdapterDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): ArrayList<IKAdapterDto>? = value?.let {
        // A parse failure is caught and read as null, so a corrupt row loads with a null list
        // instead of failing the query.
        runCatching { gson.fromJson<ArrayList<IKAdapterDto>>(it, object : TypeToken<ArrayList<IKAdapterDto>>() {}.type) }.getOrNull()
    }

    @TypeConverter
    fun fromObject(value: IKAdapterDto?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toObject(value: String?): IKAdapterDto? = value?.let {
        runCatching { gson.fromJson(it, IKAdapterDto::class.java) }.getOrNull()
    }
}
