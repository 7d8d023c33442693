package com.dortalor.android.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Device and user checks the app and the SDK share.
 */
object IKUtils {

    @Volatile
    internal var appContext: Context? = null

    @JvmStatic
    fun isConnectionAvailable(): Boolean {
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether the user owns a purchase: the billing store keeps the purchased packages. */
    @JvmStatic
    fun isUserIAPAvailable(): Boolean {
        val stored = BillPrefs.prefs?.getString("sdk_iap_package", null) ?: return false
        return runCatching {
            Gson().fromJson<List<SdkIapPackageDto>>(stored, object : TypeToken<List<SdkIapPackageDto>>() {}.type)
        }.getOrNull().isNullOrEmpty().not()
    }

    @JvmStatic
    fun isNotificationPermissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun getUserId(): String = ""
}
