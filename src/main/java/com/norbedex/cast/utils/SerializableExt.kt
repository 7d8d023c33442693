/*
 * Version-aware readers that fetch Parcelable and Serializable values from an Intent or a Bundle,
 * using the reified T to supply the class.
 */
package com.norbedex.cast.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun<reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // SDK_INT above 33 means API 34 and up, which uses the class-typed overload. API 33 and below
    // uses the deprecated untyped call.
    Build.VERSION.SDK_INT>33 -> getParcelableExtra(key, T::class.java)
    else-> @Suppress("DEPRECATION") getParcelableExtra(key)
}

inline fun<reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT>33 -> getParcelable(key, T::class.java)
    else-> @Suppress("DEPRECATION") getParcelable(key)
}

inline fun<reified T : java.io.Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT>33 -> getSerializableExtra(key, T::class.java)
    else-> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

inline fun<reified T : java.io.Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT>33 -> getSerializable(key, T::class.java)
    else-> @Suppress("DEPRECATION") getSerializable(key) as? T
}
