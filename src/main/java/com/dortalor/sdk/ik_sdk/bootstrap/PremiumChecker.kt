/*
 * Answers the ad gate from the premium package store and fills that store from the packages saved
 * in the bill prefs. It also holds small helpers for remote-config id lists, FCM topics and the
 * locale country. Every gate method returns isPremium, so they always agree with each other.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

/**
 * The SDK's ad gate. Its callers read [isPremium] as "ads may be shown": true while the premium
 * package store of [IkBillingSecurity] holds no purchase of this user.
 */
internal object PremiumChecker {

    val instance: PremiumChecker get() = this

    /**
     * True when the package list is null or empty; the first part of the pair is not looked at.
     */
    fun isPremium(): Boolean = IkBillingSecurity.premiumPackagesState.second.isNullOrEmpty()

    fun canShow(): Boolean = isPremium()
    fun canShowAds(): Boolean = isPremium()
    fun isAllowed(): Boolean = isPremium()
    fun check(): Boolean = isPremium()
    fun checkUserPremium(): Boolean = isPremium()
    /** The gate's result, as [BootstrapGate] is asked for it. */
    fun result(): Boolean = isPremium()

    /** Loads the stored premium packages into the store, then answers as [isPremium]. */
    suspend fun checkPremium(context: Context): Boolean {
        // The prefs are set up here as well, so this works before initBilling.
        BillPrefs.init(context.applicationContext)
        val packages = runCatching {
            Gson().fromJson<ArrayList<SdkIapPackageDto>>(
                ReadBillString("sdk_iap_package", ""),
                object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
            )
        }.getOrNull()
        // Missing, empty or unreadable saved data leaves the store as it was rather than clearing
        // it. Loaded packages are stamped with the current time.
        if (!packages.isNullOrEmpty()) {
            IkBillingSecurity.premiumPackagesState = System.currentTimeMillis() to packages
        }
        return isPremium()
    }

    /** Product ids that remote config lists under [key], as a JSON array or comma-separated. */
    fun fetchIds(key: String): List<String> {
        // A missing key or a blank value gives an empty list.
        val raw = RemoteConfigRepository.remoteConfigValues[key]?.getString().orEmpty().trim()
        if (raw.isEmpty()) return emptyList()
        // A JSON array is tried first. Text that fails to parse is split on commas and trimmed, so
        // "a, b,,c" gives a, b and c.
        return runCatching {
            Gson().fromJson<List<String>>(raw, object : TypeToken<List<String>>() {}.type)
        }.getOrNull() ?: raw.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    fun sendTopic(topic: String) {
        // The returned Task is not awaited, so this returns before the subscription is done.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    /** Drops every topic subscription by dropping the FCM token they belong to. */
    fun clearTopics() {
        FirebaseMessaging.getInstance().deleteToken()
    }

    fun isUnknownTopic(region: String): Boolean = region == "ik_ukn"

    /** The country of the device's locale. */
    fun lookup(context: Context): String? =
        context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)?.country
}
