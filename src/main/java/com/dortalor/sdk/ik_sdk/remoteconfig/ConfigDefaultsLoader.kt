/*
 * Loads the remote config default values and returns them as a JSONObject, built by wrapping the
 * defaults map in a Firebase ConfigContainer.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds a [ConfigContainer] from the XML defaults, falling back to the SDK config data,
 * and returns its configs.
 */
internal class ConfigDefaultsLoader(private val context: Context) {
    fun load(): JSONObject? {
        val rawDefaults = runCatching {
            DefaultsXmlParser.getDefaultsFromXml(context, IKDataSourceHelper.getSdkConfigDataFile())
        }.getOrElse {
            // Used only when the XML read throws; if this fallback throws too, rawDefaults becomes
            // null.
            runCatching { IKDataSourceHelper.getSdkConfigData(context) }.getOrNull()
        }
        return try {
            ConfigContainer.newBuilder()
                .replaceConfigsWith(rawDefaults)
                .build()
        } catch (e: JSONException) {
            // A JSONException while building yields null here, so the safe call makes load return
            // null.
            null
        }?.configs
    }
}
