/*
 * Gives the SDK its resource IDs, parsed XML key/value defaults and fixed build metadata. The XML
 * readers pass a resource ID to Firebase's DefaultsXmlParser and return its map: getDefaultsData
 * reads ik_sdk_config and getSdkConfigData reads remote_config_defaults. getDefaultsDataFile
 * returns remote_config_defaults and getSdkConfigDataFile returns ik_sdk_config.
 */
package com.dortalor.android.datasourceadapter

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import com.dortalor.android.sdk.R
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser

internal object IKDataSourceHelper {
    @StringRes
    fun getFacebookApplicationId(): Int {
        return R.string.facebook_application_id
    }

    /**
     * Returns null without touching resources when no context is given; otherwise it resolves the
     * same string resource whose ID getFacebookApplicationId returns.
     */
    fun getFacebookApplicationString(context: Context?): String? {
        if (context == null) {
            return null
        }
        return context.getString(R.string.facebook_application_id)
    }

    fun getDefaultsData(context: Context?): Map<String, String> {
        return DefaultsXmlParser.getDefaultsFromXml(context, R.xml.ik_sdk_config)
    }

    fun getSdkConfigData(context: Context?): Map<String, String> {
        return DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
    }

    @XmlRes
    fun getDefaultsDataFile(): Int {
        return R.xml.remote_config_defaults
    }

    @XmlRes
    fun getSdkConfigDataFile(): Int {
        return R.xml.ik_sdk_config
    }

    val dataSdkLocal: String
        get() = ""

    /**
     * Kept in step by hand with sdkVersionName and the suffix of artifactIdSdk, which both read
     * 1.5.1.
     */
    val sdkVersionCode: Int
        get() = 1050100

    val sdkVersionName: String
        get() = "1.5.1"

    val sdkVersionTracking: String
        get() = "roku-hybrid-release"

    val artifactIdSdk: String
        get() = "android-roku-hybrid-release:1.5.1"

    val applovinKey: String
        get() = "YOUR_APPLOVIN_SDK_KEY"
}
