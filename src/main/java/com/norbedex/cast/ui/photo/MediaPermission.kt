/*
 * Maps the SDK level to the permission arrays that PhotoActivity requests, and tests an array as a
 * whole. API 34 and up adds the user-selected visual permission for images and video, API 33
 * splits permissions by media type, and older versions use READ_EXTERNAL_STORAGE for everything.
 */
package com.norbedex.cast.ui.photo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The runtime permissions that reading each kind of media needs on this Android version.
 */
fun imagePermission(): Array<String> = when {
    // If only the user-selected permission is granted, checkSelfPermission on this array still
    // returns false, because all() needs both permissions.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

fun videoPermission(): Array<String> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * Audio has no user-selected variant, so API 34 changes nothing here.
 */
fun audioPermission(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/**
 * True when every permission of the list is granted, i.e. the whole library can be read; with
 * only partial (user-selected) access the pickers show the add-media tile first.
 */
fun checkSelfPermission(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * JvmName gives this extension its own JVM name, because it and the top-level function would
 * otherwise share the signature checkSelfPermission(Context, String[]) and clash.
 */
@JvmName("checkSelfPermissionOf")
fun Context.checkSelfPermission(permissions: Array<String>): Boolean = checkSelfPermission(this, permissions)
