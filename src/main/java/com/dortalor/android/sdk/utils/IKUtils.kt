/*
 * Static helpers for connectivity, purchase state and notification permission. The connectivity
 * check reads appContext, which the SDK sets internally; it is volatile so every thread sees the
 * latest value written.
 */
package com.dortalor.android.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import com.dortalor.sdk.ik_sdk.billing.loadIapPackages
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.runBlocking

/**
 * Device and user checks the app and the SDK share.
 */
object IKUtils {

    @Volatile
    internal var appContext: Context? = null

    @JvmStatic
    fun isConnectionAvailable(): Boolean {
        // Returns false while appContext is null, and also when the system service is not a
        // ConnectivityManager.
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // With no active network, the capabilities come back null and the result is false.
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that access has
        // been validated.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Whether the user owns a purchase: the premium package store, loaded from the billing store,
     * holds a package (the SDK's ad gate PremiumChecker then answers no ads).
     */
    @JvmStatic
    fun isUserIAPAvailable(): Boolean {
        // runBlocking holds the calling thread until loadIapPackages completes, so PremiumChecker
        // is read after the load.
        runBlocking { loadIapPackages() }
        return !PremiumChecker.isPremium()
    }

    /**
     * Below Android 13 (TIRAMISU), posting notifications needs no runtime grant, so the result is
     * true without a check.
     */
    @JvmStatic
    fun isNotificationPermissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun getUserId(): String = ""
}
