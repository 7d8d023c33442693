/*
 * Returns a coroutine task that checks installation first, then binds using
 * BdmHelper.connectionCallback. Errors in either step are caught and dropped.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.dortalor.android.sdk.ik_log.IKSdkConnectInterface
import kotlinx.coroutines.CoroutineScope

// Binds to the ik_log connect service, but only when the package that hosts it is installed.
internal fun connectServiceTask(context: Context): suspend CoroutineScope.() -> Unit = {
    val installed = runCatching {
        // The interface class's Java package name is the package looked up; a null package yields
        // null, which counts as not installed.
        IKSdkConnectInterface::class.java.`package`?.let { pkg ->
            val packageManager = context.packageManager
            try {
                packageManager.getPackageInfo(pkg.name, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }.getOrNull()
    if (installed == true) {
        runCatching {
            val intent = Intent("com.dortalor.android.sdk.ik_log.IKSdkConnectInterface").apply {
                setPackage("com.dortalor.android.sdk.ik_log")
            }
            context.bindService(intent, BdmHelper.connectionCallback, Context.BIND_AUTO_CREATE)
        }
    }
}
